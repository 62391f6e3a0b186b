// Stand-in for the com.nbsp material file picker (not on Maven Central): hands the choice to the
// system document picker, started for a result on the given activity. The result's data is the
// picked document's Uri (what DatabaseBackup reads).
package com.nbsp.materialfilepicker;

import android.app.Activity;
import android.content.Intent;

import java.util.regex.Pattern;

public class MaterialFilePicker {
    public static final String EXTRA_FILTER = "com.nbsp.materialfilepicker.FILTER";
    public static final String EXTRA_FILTER_DIRECTORIES = "com.nbsp.materialfilepicker.FILTER_DIRECTORIES";
    public static final String EXTRA_SHOW_HIDDEN = "com.nbsp.materialfilepicker.SHOW_HIDDEN";

    private Activity activity;
    private int requestCode;
    private Pattern filter;
    private boolean filterDirectories = true;
    private boolean showHidden;
    private boolean chooseFolder;
    private String saveButtonText;

    public MaterialFilePicker withActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public MaterialFilePicker withRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public MaterialFilePicker withFilter(Pattern filter) {
        this.filter = filter;
        return this;
    }

    public MaterialFilePicker withFilterDirectories(boolean filterDirectories) {
        this.filterDirectories = filterDirectories;
        return this;
    }

    public MaterialFilePicker withHiddenFiles(boolean showHidden) {
        this.showHidden = showHidden;
        return this;
    }

    /** Picking a place to save: the user names a new document there, which is written to. */
    public MaterialFilePicker setChooseFolder(boolean chooseFolder) {
        this.chooseFolder = chooseFolder;
        return this;
    }

    public MaterialFilePicker setSaveButtonText(String saveButtonText) {
        this.saveButtonText = saveButtonText;
        return this;
    }

    /** Saving opens ACTION_CREATE_DOCUMENT, choosing opens ACTION_OPEN_DOCUMENT; the options ride along as extras. */
    public void start() {
        if (activity == null) {
            throw new IllegalStateException("withActivity must be called before start");
        }
        Intent intent = new Intent(chooseFolder ? Intent.ACTION_CREATE_DOCUMENT : Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        if (filter != null) intent.putExtra(EXTRA_FILTER, filter.pattern());
        intent.putExtra(EXTRA_FILTER_DIRECTORIES, filterDirectories);
        intent.putExtra(EXTRA_SHOW_HIDDEN, showHidden);
        Intent chooser = saveButtonText != null ? Intent.createChooser(intent, saveButtonText) : intent;
        activity.startActivityForResult(chooser, requestCode);
    }
}
