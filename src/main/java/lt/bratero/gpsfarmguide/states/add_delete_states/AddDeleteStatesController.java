/*
 * Holds the current AddDeleteState next to the ImageButton given at construction; callers swap the
 * state with setState and read both back.
 */
package lt.bratero.gpsfarmguide.states.add_delete_states;

import android.widget.ImageButton;

public class AddDeleteStatesController
{

    /**
     * Null until setState is first called.
     */
    private AddDeleteState state;
    private ImageButton button;

    public AddDeleteStatesController (ImageButton button) {
        this.button = button;
    }

    public AddDeleteState getState() {
        return state;
    }

    public void setState(AddDeleteState state){
        this.state = state;
    }

    public ImageButton getButton() {
        return button;
    }
}
