/*
 * Shows a dialog for renaming or deleting one GroupModel and reports the result through
 * OnGroupChanged. The inflated edit_groups layout supplies the name field and delete button. Save
 * writes the field into the group and then calls onNameChanged, Delete calls onDelete, and Cancel
 * only closes.
 */
package lt.bratero.gpsfarmguide.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;

import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.gpsfarmguide.models.GroupModel;

public class DialogEditGroups  {

    /**
     * The delete button sits in the custom view rather than being a builder button, so its handler
     * gets no DialogInterface and must dismiss through this field. Each call to show replaces the
     * field.
     */
    static AlertDialog dialog;


    static public void show(final Context context, final GroupModel group, final OnGroupChanged listener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.edit_group));

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.edit_groups,null);

        final EditText editText = view.findViewById(R.id.edit_group);
        ImageButton delete = view.findViewById(R.id.delete);

        editText.setText(group.getName());

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDelete(group);
                dialog.dismiss();
            }
        });

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        builder.setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                // The caller's group object is changed in place, so the listener receives that
                // same object carrying the new name. Empty text is saved as an empty name.
                group.setName(editText.getText().toString());
                listener.onNameChanged(group);
                dialogInterface.dismiss();
            }
        });

        // The field is assigned before show, so it is already set by the time the delete button
        // can be tapped.
        dialog = builder.create();
        dialog.setView(view);
        dialog.show();
    }


    public interface OnGroupChanged {
        void onNameChanged(GroupModel group);
        void onDelete(GroupModel group);
    }

}
