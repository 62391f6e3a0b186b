/*
 * Shows the fields read from an import file as a searchable list the user can select from, and
 * hands every user action to ImportFieldsPresenter, which drives the screen back through the
 * ImportFieldsViewInterface methods. The presenter gets the file path from getImportFilePath and
 * sends parsed fields to displayFieldsList. Each checkbox change in the adapter goes to the
 * presenter, which reads getSelectedFields when saving. onCreate must bind every view and listener
 * before it calls onViewPrepared. The importing and saving progress dialogs share one
 * mProgressDialog slot.
 */
package lt.bratero.gpsfarmguide.import_fields.imports

import android.annotation.TargetApi
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.io.IOException
import java.net.UnknownHostException

import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.gpsfarmguide.import_fields.ProgressDialog
import lt.bratero.gpsfarmguide.import_fields.geoconvert.exceptions.NotSupportedFileFormatException
import lt.bratero.gpsfarmguide.import_fields.geoconvert.exceptions.UnprocessableFileException
import lt.bratero.gpsfarmguide.utils.CustomHeightView

class ImportFieldsActivity : AppCompatActivity(), ImportFieldsViewInterface {

    lateinit var mPresenter: ImportFieldsPresenter
    lateinit var mToolbar: Toolbar
    lateinit var appbar: View
    lateinit var mRecyclerView: RecyclerView
    lateinit var mFieldsAdapter: ImportFieldsRecyclerAdapter
    lateinit var bottomBar: View
    lateinit var mSaveButton: TextView
    lateinit var mTopInsetView: CustomHeightView
    lateinit var mBottomInsetView: CustomHeightView
    lateinit var mRetryLayout: View
    lateinit var mErrorText: TextView
    lateinit var mErrorButtonRetry: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        // On API 21 and up the window draws under the system bars, and the inset spacer views set
        // in onApplyInsets then reserve room for them; the flag is added before super.onCreate.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }

        super.onCreate(savedInstanceState)
        // The presenter is created before the layout is inflated, and the activity is passed for
        // both constructor parameters.
        mPresenter = ImportFieldsPresenter(this, this)
        setContentView(R.layout.activity_select_fields_to_import)

        mTopInsetView = findViewById<CustomHeightView>(R.id.contentTopInset)
        mBottomInsetView = findViewById<CustomHeightView>(R.id.contentBottomInset)
        mRecyclerView = findViewById<RecyclerView>(R.id.fieldsListRecycler)
        mFieldsAdapter = ImportFieldsRecyclerAdapter(this)
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = mFieldsAdapter
        // Each selection toggle is forwarded so the presenter can keep the selected count and the
        // import button state current.
        mFieldsAdapter.setOnSelectionChangedListener(object: ImportFieldsRecyclerAdapter.OnSelectionChangedListener {
            override fun onItemSelectionChanged(model: ImportFieldModel, isSelected: Boolean) {
                mPresenter.onSelectionChanged(model, isSelected)
            }
        })
        appbar = findViewById(R.id.appBar)
        bottomBar = findViewById(R.id.bottomBar)
        mSaveButton = findViewById<TextView>(R.id.saveBtnTextView)
        mRetryLayout = findViewById(R.id.retryLayout)
        mErrorText = findViewById<TextView>(R.id.errorText)
        mErrorButtonRetry = findViewById<TextView>(R.id.errorButtonRetry)

        mSaveButton.setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View) {
                mPresenter.onSaveClicked()
            }
        })
        mErrorButtonRetry.setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View) {
                mPresenter.onRetryClicked()
            }
        })

        mToolbar = findViewById(R.id.toolbar)
        setSupportActionBar(mToolbar)
        val actionbar = supportActionBar
        actionbar?.setHomeButtonEnabled(true)
        actionbar?.setDisplayHomeAsUpEnabled(true)
        actionbar?.setHomeAsUpIndicator(R.drawable.ic_close_white_24dp)

        // The decor view's own onApplyWindowInsets still runs first, then onApplyInsets sizes the
        // spacers and returns the insets unchanged.
        if (Build.VERSION.SDK_INT >= 21) {
            window.decorView.setOnApplyWindowInsetsListener(object: View.OnApplyWindowInsetsListener {
                @TargetApi(21)
                override fun onApplyWindowInsets(view: View?, insets: WindowInsets): WindowInsets {
                    window.decorView.onApplyWindowInsets(insets)
                    return onApplyInsets(insets)
                }
            })
        }

        // appbar and bottomBar have no height until the first layout pass, so padding is applied
        // after it; the listener removes itself so it does not run on every later layout.
        mRecyclerView.viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                mRecyclerView.setPadding(0, appbar.height, 0, bottomBar.height)
                mRecyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

        // Called last so the presenter finds all views, the adapter and the listeners already in
        // place.
        mPresenter.onViewPrepared()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.fields_import_list_menu, menu)

        val importMenuItem = menu.findItem(R.id.bar_search)

        // Both a submitted query and every keystroke filter the adapter, and returning true marks
        // the query as handled.
        val searchView = importMenuItem.actionView as SearchView
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                mFieldsAdapter.filter(query)
                return true
            }
            override fun onQueryTextChange(newText: String): Boolean {
                mFieldsAdapter.filter(newText)
                return true
            }
        })
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's close icon goes through the cancel flow rather than finishing
            // directly; super is still called for every item.
            android.R.id.home -> mPresenter.onCancelClicked()
            R.id.bar_select_all -> mPresenter.onSelectAllClicked()
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * super is not called, so back does not close the screen by itself; the presenter decides, for
     * example by showing the cancel confirmation or calling finishActivityActionCancel.
     */
    override fun onBackPressed() {
        mPresenter.onBackClicked()
    }

    @TargetApi(21)
    protected fun onApplyInsets(insets: WindowInsets): WindowInsets {
        mTopInsetView.setViewHeight(insets.stableInsetTop)
        mBottomInsetView.setViewHeight(insets.stableInsetBottom)
        mRecyclerView.setPadding(0, appbar.height, 0, bottomBar.height)
        return insets
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is told after the activity's own teardown.
        mPresenter.onDestroy()
    }

    override fun hideTryAgain() {
        mRetryLayout.visibility = View.GONE
    }

    override fun showTryAgainWithError(error: Throwable) {
        mRetryLayout.visibility = View.VISIBLE
        // Order matters: UnknownHostException is an IOException, so it is tested first, and the
        // two file errors are tested before the generic IOException branch; anything else shows
        // the generic error text followed by the exception's message.
        mErrorText.text =
            if (error is UnknownHostException) {
                getString(R.string.import_errors_server_unreachable)
            } else if (error is NotSupportedFileFormatException) {
                getString(R.string.import_upload_error_400)
            } else if (error is UnprocessableFileException) {
                getString(R.string.import_upload_error_422)
            } else if (error is IOException) {
                getString(R.string.error_try_again)
            } else {
                getString(R.string.error) + " " + error.message
            }
    }

    override fun getImportFilePath(): String {
        // A missing extra throws IllegalArgumentException, so whoever starts this activity must
        // put KEY_IMPORT_FILE_PATH in the intent.
        return intent.getStringExtra(KEY_IMPORT_FILE_PATH)?: throw IllegalArgumentException("")
    }

    override fun displayFieldsList(importFields: List<ImportFieldModel>) {
        mFieldsAdapter.setItems(importFields)
    }



    override fun showCancelConfirmationDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.cancel_import_confimration))
        builder.setPositiveButton(R.string.yes, object: DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                mPresenter.cancelConfirmed()
                dialog.dismiss()
            }
        })
        builder.setNegativeButton(R.string.no, object: DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                dialog.dismiss()
            }
        })
        builder.show()
    }

    override fun finishActivityActionCancel() {
        finish()
    }

    override fun switchSelectAll() {
        // Selects everything unless all mainItemsCount items are already selected, e.g. 3 of 5
        // selected gives all 5, while 5 of 5 clears the selection.
        if (mFieldsAdapter.getSelectedItemsCount() != mFieldsAdapter.mainItemsCount) {
            mFieldsAdapter.selectAllItems()
        } else {
            mFieldsAdapter.selectNone()
        }
    }

    override fun getSelectedFields(): List<ImportFieldModel> {
        return mFieldsAdapter.getSelectedItems()
    }

    /**
     * GONE removes the button from layout, so list padding is set again from the bars' current
     * heights to keep the last rows reachable.
     */
    override fun setEnabledImportButton(enabled: Boolean) {
        if (enabled) {
            mSaveButton.visibility = View.VISIBLE
        } else {
            mSaveButton.visibility = View.GONE
        }
        mRecyclerView.setPadding(0, appbar.height, 0, bottomBar.height)
    }

    override fun showSelectedFieldsCount(fieldsCount: Int) {
        // The count is formatted into the button label, e.g. the presenter passes 4 after four
        // fields are ticked.
        mSaveButton.text = getString(R.string.import_fields_with_amount, fieldsCount)
    }



    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        super.onRestoreInstanceState(savedInstanceState)
        // The presenter restores its state after the framework has restored the views.
        mPresenter.onRestoredInstanceState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The presenter adds its own state to the same bundle after the framework writes view
        // state.
        mPresenter.onSavedInstanceState(outState)
    }

    override fun finishActivitySuccess() {
        val intent: Intent = Intent()
        // The intent carries no extras; RESULT_OK alone tells the caller the import finished.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * One slot serves both the importing and the saving dialog; showing a new dialog replaces the
     * reference, so either dismiss method closes whichever dialog was shown last.
     */
    private var mProgressDialog: ProgressDialog? = null

    override fun showImportingDialog() {
        mProgressDialog = ProgressDialog(this, getString(R.string.import_in_progress))
        mProgressDialog?.showDialog()
    }
    override fun dismissImportIngDialog() {
        mProgressDialog?.dismissDialog()
    }
    override fun showSavingDialog() {
        mProgressDialog = ProgressDialog(this, getString(R.string.fields_saving_to_db))
        mProgressDialog?.showDialog()
    }
    override fun dismissSavingDialog() {
        mProgressDialog?.dismissDialog()
    }

    companion object {
        /**
         * Intent extra key read by getImportFilePath.
         */
        const val KEY_IMPORT_FILE_PATH = "import_file_path"
    }
}
