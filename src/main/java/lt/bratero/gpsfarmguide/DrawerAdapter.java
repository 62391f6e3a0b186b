/*
 * Supplies the rows of a navigation drawer list; each row shows the label and the icon found at
 * the same position in two parallel lists.
 */
package lt.bratero.gpsfarmguide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import lt.bratero.farmisfieldnavigator.free.R;

public class DrawerAdapter extends ArrayAdapter<String> {

    private Context context;

    private ArrayList<String> text = new ArrayList<>();
    private List<Integer> icons = new ArrayList<>();

    public DrawerAdapter(Context context, ArrayList<String> text, ArrayList<Integer> icons) {
        // The labels go to ArrayAdapter, so the row count comes from the text list; icons must
        // have at least as many entries, or getView throws IndexOutOfBoundsException.
        super(context, R.layout.drawer_list_item, text);
        this.context = context;
        this.text = text;
        this.icons = icons;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call, and convertView is not reused.
        View rowView = inflater.inflate(R.layout.drawer_list_item, parent, false);
        TextView textView = rowView.findViewById(com.mopub.mobileads.R.id.text);
        textView.setText(text.get(position));
        ImageView imageView = rowView.findViewById(com.mopub.mobileads.R.id.icon);
        imageView.setImageResource(icons.get(position));
        return rowView;
    }
}
