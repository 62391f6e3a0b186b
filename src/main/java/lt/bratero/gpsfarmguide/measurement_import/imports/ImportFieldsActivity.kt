/*
 * Screen for choosing which measured fields from an import file to keep, acting as the passive
 * view for ImportFieldsPresenter. onCreate builds the presenter first, then binds the views, the
 * thumbnail loader and the list adapter, and forwards button, menu, back and selection events to
 * the presenter, calling onViewPrepared last. The presenter then drives the screen through the
 * view methods: it shows the fields, the selected count, the progress dialogs and the error text
 * with retry, and it ends the screen with an OK or CANCELED result. The adapter holds the
 * selection and the search filter, and the presenter reads the selection through
 * getSelectedFields.
 */
package lt.bratero.gpsfarmguide.measurement_import.imports

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import java.io.IOException
import java.net.UnknownHostException
import lt.aldeto.libraries.shape_import_android.exceptions.PossiblyWrongCharsetException
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.gpsfarmguide.measurement_import.geoconvert.exceptions.NotSupportedFileFormatException
import lt.bratero.gpsfarmguide.measurement_import.geoconvert.exceptions.UnprocessableFileException
import lt.bratero.gpsfarmguide.models.MeasuringModel
import lt.bratero.gpsfarmguide.utils.CustomHeightView
import lt.bratero.gpsfarmguide.utils.ProgressDialog
import lt.bratero.gpsfarmguide.utils.mapthumb.MapThumbGenerationLayout
import lt.bratero.gpsfarmguide.utils.mapthumb.ThumbLoader
import lt.bratero.gpsfarmguide.utils.mapthumb.ThumbsGenerator
import lt.bratero.gpsfarmguide.utils.units.UnitVariablesRenderer

class ImportFieldsActivity : AppCompatActivity(), ImportFieldsViewInterface {
    /**
     * Returns the activity itself as the Context that ImportFieldsViewInterface requires.
     */
    override val context: Context
        get() = this

    companion object {
    }

    lateinit var mTopInsetView: CustomHeightView
    lateinit var mBottomInsetView: CustomHeightView
    lateinit var mRecyclerView: RecyclerView
    lateinit var mFieldsAdapter: ImportFieldsRecyclerAdapter
    lateinit var variablesRenderer: UnitVariablesRenderer
    lateinit var mMapThumbGenerationLayout: MapThumbGenerationLayout
    lateinit var mThumbLoader: ThumbLoader
    lateinit var mPresenter:ImportFieldsPresenter
    lateinit var appbar: View
    lateinit var bottomBar: View
    lateinit var mSaveButton: TextView
    lateinit var mToolbar: Toolbar
    lateinit var mRetryLayout: View
    lateinit var mErrorText: TextView
    lateinit var mErrorButtonRetry: TextView
    /**
     * The import and saving dialogs share this reference, so each show replaces it and the dismiss
     * methods act on whichever dialog was created last.
     */
    private var mProgressDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        //Draw behind translucent system bars
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for statusBarColor to apply. With a
            // transparent status bar and a translucent navigation bar, content extends under both
            // bars, and onApplyInsets then pads it.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        }
        super.onCreate(savedInstanceState)

        // Created before any listener that calls it is registered, since those lambdas read this
        // lateinit field.
        mPresenter = ImportFieldsPresenter(this)

        setContentView(R.layout.activity_select_fields_to_import)

        variablesRenderer = UnitVariablesRenderer(this)

        mTopInsetView = findViewById(R.id.contentTopInset)
        mBottomInsetView = findViewById(R.id.bottomInset)
        mMapThumbGenerationLayout = findViewById(R.id.mapGenerator)
        // Must run before the maps are read below.
        mMapThumbGenerationLayout.initMaps(1)
        // Glide.with(this) ties the thumbnail requests to this activity's lifecycle.
        mThumbLoader = ThumbLoader(Glide.with(this), ThumbsGenerator(), cacheDir)
        mThumbLoader.attachGenerators(mMapThumbGenerationLayout.getMaps())
        mRecyclerView = findViewById(R.id.fieldsListRecycler)
        mFieldsAdapter = ImportFieldsRecyclerAdapter(this, mThumbLoader, variablesRenderer )
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = mFieldsAdapter
        // Reports each checkbox toggle to the presenter with the affected model and its new
        // selected state.
        mFieldsAdapter.setOnSelectionChangedListener( { model, isSelected -> mPresenter.onSelectionChanged(model, isSelected) })
        appbar = findViewById(R.id.appBar)
        bottomBar = findViewById(R.id.bottomBar)
        mSaveButton = findViewById(R.id.saveBtnTextView)
        mRetryLayout = findViewById(R.id.retryLayout)
        mErrorText = findViewById(R.id.errorText)
        mErrorButtonRetry = findViewById(R.id.errorButtonRetry)
        mSaveButton.setOnClickListener {mPresenter.onSaveClicked() }
        mErrorButtonRetry.setOnClickListener { mPresenter.onRetryClicked() }


        //ActionBar
        mToolbar = findViewById(R.id.toolbar)
        setSupportActionBar(mToolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_white_24dp)

        //Pad the content with the system bar insets
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.decorView.setOnApplyWindowInsetsListener { v, insets ->
                window.decorView.onApplyWindowInsets(insets)
                onApplyInsets(insets)
            }
        }
        // Called last so that every view, the adapter and every listener are in place before the
        // presenter starts calling back into the view.
        mPresenter.onViewPrepared()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.fields_import_list_menu, menu)
        //SearchView
        val searchItem = menu.findItem(R.id.bar_search)

        // The menu item's actionView must be an appcompat SearchView, otherwise this cast throws.
        val searchView = searchItem.actionView as SearchView
        //Listeners
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(s: String): Boolean {
                // Filtering on submit as well as on each change keeps the list matching the final
                // query; returning true marks the event as handled.
                mFieldsAdapter.filter(s)
                return true
            }

            override fun onQueryTextChange(s: String): Boolean {
                mFieldsAdapter.filter(s)
                return true
            }
        })
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            // The close icon goes through the presenter rather than finishing directly, so the
            // presenter can ask for confirmation first.
            android.R.id.home -> mPresenter.onCancelClicked()
            R.id.bar_select_all -> mPresenter.onSelectAllClicked()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // super is not called, so the back key never closes the screen by itself; only
        // finishActivityActionCancel or finishActivitySuccess do.
        mPresenter.onBackClicked()
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected fun onApplyInsets(insets: WindowInsets): WindowInsets {
        // The top spacer uses the stable inset, which stays fixed even when the status bar hides,
        // while the bottom spacer follows the current system window inset.
        mTopInsetView.setViewHeight(insets.stableInsetTop)
        mBottomInsetView.setViewHeight(insets.systemWindowInsetBottom)
        return insets
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets the presenter release its work once the activity is destroyed.
        mPresenter.onDestroy()
    }

    //View methods

    override fun hideTryAgain() {
        mRetryLayout.visibility = View.GONE
    }
    override fun showTryAgainWithError(error: Throwable) {
        mRetryLayout.visibility = View.VISIBLE
        // Branches are tested in order, and UnknownHostException is a subclass of IOException, so
        // it must come first. For example, an unreachable server shows the server-unreachable text
        // instead of the generic try-again text.
        when(error){

            is UnknownHostException -> mErrorText.text = getString(R.string.error_geoconvert_server_not_reachable_description)
            is NotSupportedFileFormatException -> mErrorText.text = getString(R.string.erorr_import_400_not_supported_format_description)
            is UnprocessableFileException -> mErrorText.text = getString(R.string.error_import_422_file_read_error_description)
            is IOException -> mErrorText.text = getString(R.string.error_try_again)
            is PossiblyWrongCharsetException -> mErrorText.text = getString(R.string.error_wrong_charset_description)
            else -> mErrorText.text = getString(R.string.error) + " " + error.message}

    }

    override fun getImportFilePath(): String {
        // The launching Intent must carry the "import_file_path" extra; without it this throws
        // IllegalArgumentException.
        return (intent.getStringExtra("import_file_path")) ?: throw IllegalArgumentException("")
    }

    override fun displayFieldsList(fields: List<MeasuringModel>) {
        // Replaces the adapter's items with this list.
        mFieldsAdapter.setItems(fields)
    }

    override fun showCancelConfirmationDialog() {
        // Yes passes the confirmation to the presenter before closing the dialog; No only closes
        // it and leaves the screen unchanged.
        val internetError = AlertDialog.Builder(this).setTitle(getString(R.string.dialog_cancel_confirm_description))
                .setPositiveButton(R.string.g_yes_btn) { di, _ ->
                    mPresenter.cancelConfirmed()
                    di.dismiss()
                }
                .setNegativeButton(R.string.g_no_btn) { di, _ -> di.dismiss() }
        internetError.show()
    }

    override fun finishActivityActionCancel() {
        // Returns no data Intent, so the caller sees only the cancel code.
        setResult(Activity.RESULT_CANCELED)
        this.finish()
    }

    override fun switchSelectAll() {
        // Works as a toggle. With 3 of 5 items selected, the counts differ and everything is
        // selected; with 5 of 5 selected, the selection is cleared.
        if (mFieldsAdapter.selectedItemsCount != mFieldsAdapter.mainItemsCount) mFieldsAdapter.selectAllItems() else mFieldsAdapter.selectNone()
    }

    override fun getSelectedFields(): List<MeasuringModel> {
      return mFieldsAdapter.getSelectedItems()
    }

    override fun setEnabledImportButton(enabled: Boolean) {
        // A disabled button is removed from the layout (GONE) rather than greyed out.
        mSaveButton.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    override fun showSelectedFieldsCount(count: Int) {
        // The count is inserted into the button's format string.
        mSaveButton.text = getString(R.string.field_import_with_amount_btn, count )
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // This runs after onCreate, so the presenter has already received onViewPrepared when it
        // restores its state here.
        mPresenter.onRestoredInstanceState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The presenter adds its own state after the framework has saved the view hierarchy.
        mPresenter.onSavedInstanceState(outState)

    }

    override fun finishActivitySuccess() {
        // An empty Intent is returned, so the caller gets only RESULT_OK and no imported data.
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    override fun showImportingDialog() {
        // A new dialog is created on each call and shown with the import-in-progress title.
        mProgressDialog = ProgressDialog(this, getString(R.string.dialog_import_in_progress_title))
        mProgressDialog?.showDialog()
    }

    override fun dismissImportIngDialog() {
        // Does nothing if no dialog has been created yet.
        mProgressDialog?.customDismissDialog()
    }

    override fun showSavingDialog() {
        // Uses the same title as the import dialog and overwrites the same shared reference.
        mProgressDialog = ProgressDialog(this, getString(R.string.dialog_import_in_progress_title))
        mProgressDialog?.showDialog()
    }

    override fun dismissSavingDialog() {
        mProgressDialog?.customDismissDialog()
    }
}
