/*
 * Maps navigation type numbers 0 to 3 to localized names, and keeps the saved navigation type
 * among the types a selector offers.
 */
package lt.bratero.gpsfarmguide.widgets.bottom_start;

import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.gpsfarmguide.App;
import lt.bratero.gpsfarmguide.utils.LastPickPrefrences;

public class NaviType {

    public static String getNameByType(int currentType){
        switch (currentType){
            case 0: return App.getContext().getString(R.string.gps_based);
            case 1: return App.getContext().getString(R.string.manual);
            case 2: return App.getContext().getString(R.string.continue_navi);
            case 3: return App.getContext().getString(R.string.new_track);

        }
        // Any type outside 0 to 3 throws instead of returning a name.
        throw new IllegalArgumentException("there is no such navigation type ( " + currentType + " )");
    }

    /**
     * If the saved type is not among the selector's types, the first type replaces it. For
     * example, saved 1 with TypeContinue {2, 3} becomes 2. The types array must not be empty.
     */
    public static void validateSelectorMemory(TypeSelector selector){
        boolean ok=false;
        for(int i : selector.getTypes() ){
            if( i == LastPickPrefrences.getNavigationType(App.getContext()) ){
                ok=true;
                break;
            }

        }
        if( ok==false ){
            LastPickPrefrences.setNavigationType(App.getContext(), selector.getTypes()[0]);
        }
    }
}
