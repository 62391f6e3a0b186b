/*
 * Hosts a navigation drawer whose list has five fixed entries (map, measures, tracks, settings,
 * contact) and a remove-ads button. The chosen index lives in mCurrentSelectedPosition, survives
 * recreation through the saved-state bundle, and reaches the host activity through
 * NavigationDrawerCallbacks. The host must call setUp with its DrawerLayout before the drawer can
 * open, close, lock or sync its action-bar toggle. Until then mDrawerLayout is null and selection
 * only records and reports the index. The ads button asks the host to buy ad removal and hides
 * itself once the stored preference shows that ads were removed.
 */
package lt.bratero.gpsfarmguide;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.gpsfarmguide.purchases.RemoveAdsListener;
import lt.bratero.gpsfarmguide.utils.Preferences;
import lt.bratero.gpsfarmguide.utils.Utils;
import lt.bratero.gpsfarmguide.views.ActivityDrawer;

public class NavigationDrawerFragment extends Fragment implements RemoveAdsListener {

    /**
     * Host activity, assigned in onAttach and cleared in onDetach, so selectItem checks it for
     * null before reporting.
     */
    private NavigationDrawerCallbacks mCallbacks;

    private ActionBarDrawerToggle mDrawerToggle;

    /**
     * Assigned only in setUp, together with mFragmentContainerView, and null before that call.
     */
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerListView;
    private View mFragmentContainerView;

    /**
     * Row index into the drawer list; stored under "selected_navigation_drawer_position" in
     * onSaveInstanceState and read back in onCreate.
     */
    private int mCurrentSelectedPosition = 0;

    private View mAdsButton;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the row selected before the fragment was recreated.
            mCurrentSelectedPosition = savedInstanceState.getInt("selected_navigation_drawer_position");
        }

        // onAttach has already run, so the host is told about the starting row, which is 0 on a
        // fresh start. The list is not inflated yet, so its check mark is applied later in
        // onCreateView.
        selectItem(mCurrentSelectedPosition);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        // Indicate that this fragment would like to influence the set of actions in the action bar.
        setHasOptionsMenu(true);

        // mDrawerLayout is used here without a null check, so setUp must have run before this
        // point. When the Play services check fails, the drawer stays shut and the home-as-up
        // indicator is hidden.
        if (!Utils.checkPlayServices(getActivity())){
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            getActionBar().setDisplayHomeAsUpEnabled(false);
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);

        // Get menu items
        mDrawerListView = (ListView) v.findViewById(R.id.main_list);
        mDrawerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                selectItem(position);
            }
        });
        // items and icons are parallel lists: index i of each forms row i. They must keep the same
        // length and order, because the row position is the value passed to the host.
        ArrayList<String> items = new ArrayList<>();
        ArrayList<Integer> icons = new ArrayList<>();
        items.add(getActivity().getString(R.string.drawer_map));
        items.add(getActivity().getString(R.string.drawer_measures));
        items.add(getString(R.string.tracks));
        items.add(getActivity().getString(R.string.drawer_settings));
        items.add(getActivity().getString(R.string.contact_us));
        icons.add(R.drawable.map);
        icons.add(R.drawable.list);
        icons.add(R.drawable.distance);
        icons.add(R.drawable.settings);
        icons.add(R.drawable.ic_message_white_24dp);
        mDrawerListView.setAdapter(new DrawerAdapter(getActivity(), items, icons));
        // Applies the row chosen in onCreate, which ran before this list existed.
        mDrawerListView.setItemChecked(mCurrentSelectedPosition, true);

        // Ads button
        mAdsButton = (LinearLayout) v.findViewById(R.id.removeAds);
        // Hides the button at once if the purchase is already recorded in preferences.
        if (Preferences.Companion.getPreferences().getADS_REMOVED().get(getContext())) {
            mAdsButton.setVisibility(View.GONE);
        }
        mAdsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the drawer before starting the purchase. The purchase is only requested
                // when the host is an ActivityDrawer.
                if (mDrawerLayout != null) {
                    mDrawerLayout.closeDrawers();
                }
                FragmentActivity activity = getActivity();
                if (activity != null && activity instanceof ActivityDrawer ) {
                    ((ActivityDrawer) activity).buyRemoveAds();
                }
            }
        });
        return v;
    }

    public boolean isDrawerOpen() {
        // Returns false before setUp, because the layout is still null.
        return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mFragmentContainerView);
    }

    /**
     * Users of this fragment must call this method to set up the navigation drawer interactions.
     *
     * @param fragmentId   The android:id of this fragment in its activity's layout.
     * @param drawerLayout The DrawerLayout containing this fragment's UI.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout) {
        // Finds the fragment's container in the host layout. It is the drawer view passed to
        // isDrawerOpen and closeDrawer.
        mFragmentContainerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;

        // set a custom shadow that overlays the main content when the drawer opens
        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);

        ActionBar actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        // Links the action-bar home button to opening and closing the drawer. Both overrides only
        // chain to the superclass and return early when the fragment is no longer added.
        mDrawerToggle = new ActionBarDrawerToggle(
                getActivity(),
                mDrawerLayout,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close
        ) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                if (!isAdded()) {
                    return;
                }

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                if (!isAdded()) {
                    return;
                }
            }
        };
        // Defer code dependent on restoration of previous instance state.
        mDrawerLayout.post(new Runnable() {
            @Override
            public void run() {
                mDrawerToggle.syncState();
            }
        });
        mDrawerLayout.setDrawerListener(mDrawerToggle);
    }

    @Override
    public void adsRemoved() {
        // Called by the purchase flow. The stored flag is read again, so the button hides only if
        // removal was actually recorded.
        if (Preferences.Companion.getPreferences().getADS_REMOVED().get(getContext())) {
            mAdsButton.setVisibility(View.GONE);
        }
    }

    private void selectItem(int position) {
        // The index is recorded first, so a later onSaveInstanceState keeps it even when the list,
        // layout or host is missing.
        mCurrentSelectedPosition = position;
        if (mDrawerListView != null) {
            mDrawerListView.setItemChecked(position, true);
        }
        if (mDrawerLayout != null) {
            mDrawerLayout.closeDrawer(mFragmentContainerView);
        }
        if (mCallbacks != null) {
            mCallbacks.onNavigationDrawerItemSelected(position);
        }
    }

    public void lockDrawerClosed(){
        if (mDrawerLayout != null) {
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }

    }
    public void unlockDrawer(){
        if (mDrawerLayout != null) {
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement the interface fails here with a clearer message
            // rather than later on first selection.
            mCallbacks = (NavigationDrawerCallbacks) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallbacks = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("selected_navigation_drawer_position", mCurrentSelectedPosition);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // mDrawerToggle is created in setUp, so that call must precede any configuration change.
        super.onConfigurationChanged(newConfig);
        // Forward the new configuration the drawer toggle component.
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // If the drawer is open, show the global app actions in the action bar. See also
        // showGlobalContextActionBar, which controls the top-left area of the action bar.
        if (mDrawerLayout != null && isDrawerOpen()) {
            showGlobalContextActionBar();
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes home-button taps to open or close the drawer. Other items fall
        // through to the default handling.
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Per the navigation drawer design guidelines, updates the action bar to show the global app
     * 'context', rather than just what's in the current screen.
     */
    private void showGlobalContextActionBar() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
    }

    private ActionBar getActionBar() {
        // Assumes the host is an ActivityDrawer. Any other activity makes this cast throw
        // ClassCastException.
        return ((ActivityDrawer) getActivity()).getSupportActionBar();
    }

    /**
     * Callbacks interface that all activities using this fragment must implement.
     */
    public interface NavigationDrawerCallbacks {
        /**
         * Called when an item in the navigation drawer is selected.
         */
        void onNavigationDrawerItemSelected(int position);
    }

}
