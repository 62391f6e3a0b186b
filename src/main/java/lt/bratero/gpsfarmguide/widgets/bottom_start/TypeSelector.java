/*
 * Base class for the selector row. It keeps current as an index into the subclass's types, writes
 * that type's name into the points_selection text, and saves the chosen type in
 * LastPickPrefrences.
 */
package lt.bratero.gpsfarmguide.widgets.bottom_start;

import android.widget.LinearLayout;
import android.widget.TextView;

import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.gpsfarmguide.App;
import lt.bratero.gpsfarmguide.utils.LastPickPrefrences;

public abstract class TypeSelector {
    protected int current = 0;
    private LinearLayout ab_point;

    public TypeSelector(LinearLayout ab_point){
        this.ab_point = ab_point;
    }

    public abstract int[] getTypes();
    public abstract int getCount();

    /**
     * Cycles with wraparound: with two types, index 1 goes back to 0. It redraws before it saves.
     */
    public void change(){
        if( current+1 < getCount() ){
            current+=1;
        }else{
            current=0;
        }

        render();

        LastPickPrefrences.setNavigationType(App.getContext(),getTypes()[current]);
    }

    public void render(){
        TextView selector = (TextView)ab_point.findViewById(R.id.points_selection);
        selector.setText(NaviType.getNameByType(getTypes()[current]));
    }

    /**
     * A type the selector does not offer leaves the index, the display and the saved preference
     * unchanged.
     */
    public void setCurrentType(int type){

        for(int i=0;i< getTypes().length;i++){
            if( type == getTypes()[i] ){
                current = i;
                render();

                LastPickPrefrences.setNavigationType(App.getContext(),getTypes()[current]);
                break;
            }
        }
    }
}
