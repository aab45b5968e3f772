/*
 * Runs a single-image editing screen: the user picks an effect, a text item, an inserted picture
 * or a selection, sees it previewed on a ToolsView, then commits it, undoes or redoes it, and
 * saves or shares the result. The picture lives in EditorState. resultBitmap is the committed
 * image, mainBitmap is an uncommitted preview drawn in its place, and undoBitmap is a single swap
 * slot that gives one level of undo and redo. Filtering runs in AsyncTasks that set isProcessing
 * and show a non-cancelable progress dialog, then refresh the preview on the UI thread. Other
 * screens are started with numeric request codes, and onActivityResult routes each result back
 * into this shared state. Many fields are static, so their values outlive a single activity
 * instance.
 */
package admin.example.com.blenderphoto.makeupEditor.activity;

import admin.example.com.blenderphoto.ShareMainActivity;
import admin.example.com.blenderphoto.makeupEditor.circlebutton.CircularButton;
import admin.example.com.blenderphoto.editor.shape.Effect;
import admin.example.com.blenderphoto.editor.shape.FrameEffect;
import admin.example.com.blenderphoto.editor.shape.SelectionEffect;
import admin.example.com.blenderphoto.f.c.layer.PictureLayer;
import admin.example.com.blenderphoto.editor.shape.option.ColorProperty;
import admin.example.com.blenderphoto.editor.shape.option.FlagProperty;
import admin.example.com.blenderphoto.editor.shape.option.RangeProperty;
import admin.example.com.blenderphoto.editor.shape.option.ChoiceProperty;
import admin.example.com.blenderphoto.editor.shape.option.TextProperty;
import admin.example.com.blenderphoto.bubble.TextEffect;
import admin.example.com.blenderphoto.bubble.TextBubble;
import admin.example.com.blenderphoto.effect.gradient.BrushEffect;
import admin.example.com.blenderphoto.editor.util.ImageFiles;
import admin.example.com.blenderphoto.editor.util.BitmapUtil;
import admin.example.com.blenderphoto.editor.io.StreamUtils;
import admin.example.com.blenderphoto.imagePicker.ImagePicker;
import admin.example.com.blenderphoto.picker.PickerFilters;
import admin.example.com.blenderphoto.picker.PickerConfig;
import admin.example.com.blenderphoto.picker.engine.impl.PickerImageEngine;
import app.com.photoblender.R;
import ads.controller.AdBannerRouter;
import ads.controller.InterstitialManager;
import c.f.a.dialog.ExitDialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Color blend editing activity. The current image is shown in a
 * {@link ToolsView}; the selected {@link Effect} is previewed, applied,
 * undone or redone here, and the result can be saved or shared.
 */
public class ColorMainActivity extends AppCompatActivity {
    /**
     * Holds one spinner per choice setting of paramsEffect. Slot i shows choiceSettings[i]
     * directly, with no index map in between, and the array length is pickPaletteRequest, which is
     * 2.
     */
    public static Spinner[] choiceSpinners;
    /**
     * Holds one label per range slot. updateControls writes each one as the setting's name, a
     * space, the current value and the slot's suffix.
     */
    public static TextView[] rangeLabels;
    /**
     * Holds the suffix text for each range slot. updateControls copies it from
     * RangeProperty.getDescription.
     */
    public static String[] rangeSuffixes;
    public static CircularButton randomButton;
    public static RelativeLayout backButtonLayout;
    public static RelativeLayout fileOpenLayout;
    /**
     * canRedo and canUndo guard the single undoBitmap slot. A commit sets undo and clears redo,
     * onUndoClicked reverses that, and loading a new picture clears both.
     */
    public static boolean canRedo;
    public static boolean canUndo;
    /**
     * Sets the format of the next file write. saveBitmapToFile sets it back to
     * ImageFiles.IMAGE_FORMAT after every attempt, so a format chosen for one save does not carry
     * over to the next.
     */
    public static Bitmap.CompressFormat compressFormat;
    /**
     * Carries a value from one effect to the next. Each new effect receives it through
     * setFirstValue, and it is read back with getFirstValue after that effect's parameters are
     * edited. The constructor starts it at 8.
     */
    public static int contrast;
    /**
     * Holds this activity's own copy of the last copied image. It is recycled before it is
     * replaced and again in onDestroy, and pastes always insert a further copy of it.
     */
    public static Bitmap clipboardBitmap;
    /**
     * When set, currentBitmap makes an 800 by 600 canvas instead of returning null while no
     * picture is loaded.
     */
    public static boolean blankImageAllowed;
    /**
     * Holds the single floating picture or sticker layer. insertImage releases any previous layer
     * before creating a new one.
     */
    public static PictureLayer insertedImage;
    public static Effect currentEffect;
    /**
     * Maps an effect type to its last serialized parameters, so reselecting an effect restores its
     * settings. Text, speech bubble, clip art and shape variants share one key per group. The map
     * is emptied when a new picture is loaded and is kept across recreation through the saved
     * instance state.
     */
    public static HashMap<Effect.EffectType, String> effectParams;
    /**
     * Holds the canvas view that shows the picture and hosts interactive items. onCreate gives it
     * the shared editSession.
     */
    public static ToolsView toolsView;
    public static Canvas canvas;
    public static boolean paramsShown;
    public static boolean pickerShown;
    public static boolean textEditing;
    /** Read by ToolsView's pinch handling; nothing switches these modes on. */
    public static boolean shapeGestureMode, fineScaleMode;
    public static RelativeLayout paramsLayout;
    public static HorizontalScrollView scrollView;
    /**
     * Holds the request code that onOkClicked replays into onActivityResult along with the inline
     * panel's result.
     */
    public static int paramsRequestCode;
    /**
     * Request code for the color picker. Its value of 1 is also the gallery request code, the step
     * of the onOkClicked loops and the length of textFields.
     */
    public static int pickColorRequest = 1;
    /**
     * Request code for the palette picker. Its value of 2 is also the camera request code, the
     * length of the choice arrays and the index of the third color slot.
     */
    public static int pickPaletteRequest = 2;
    /**
     * Maps each flag slot to a boolSettings index of paramsEffect. The first -1 ends the list, so
     * a list holding two flags is [3, 5, -1, …].
     */
    public static int[] flagIndices;
    public static CircularButton[] colorButtons;
    public static CheckBox[] flagCheckBoxes;
    /**
     * Holds the color slot whose picker is open, or -1 for none. onActivityResult reads it to know
     * which button or palette entry receives the picked color.
     */
    public static int colorIndex;
    public static ColorPaletteView paletteView;
    /**
     * Maps each color button slot to an intSettings index of paramsEffect. The first -1 ends the
     * list, in the same way as flagIndices.
     */
    public static int[] colorIndices;
    public static EditText[] textFields;
    public static Effect paramsEffect;
    /**
     * Maps each range slot to a rangeSettings index of paramsEffect. The first -1 ends the list.
     */
    public static int[] rangeIndices;
    /**
     * Holds the minimum of each range slot. A seek bar's progress is the value minus this minimum,
     * so a seek bar can start at zero even when its range starts below zero.
     */
    public static int[] rangeMins;
    public static String[] rangeNames;
    /**
     * Holds one seek bar per range slot. updateControls writes value minus minimum into it, and
     * onOkClicked adds the minimum back.
     */
    public static ButtonSeekBar[] rangeSeekBars;
    LinearLayout seekBarLayout;
    SharedPreferences prefs;
    InterstitialManager adController;
    Dialog progressDialog;
    private boolean imageChanged;
    /**
     * Shows the absolute value of the current effect's first range setting. Releasing it writes
     * the value back, with the sign chosen by effect type.
     */
    DiscreteSeekBar spacingSeekBar;
    private boolean saveDirectly = false;
    /**
     * Current edit session
     */
    private EditSession editSession = new EditSession();
    /**
     * Records whether the last save/share request was a save (true) or a share (false). The
     * request-5 result branch reads it to pick saveImage or shareImage.
     */
    private boolean saveMode;
    /**
     * Holds the filtered layer bitmap made in EDIT_INSERTED_IMAGE mode. ApplyFilterTask's
     * onPostExecute inserts it as a new layer.
     */
    private Bitmap editedInsertBitmap;
    /**
     * Holds the current selection. It is created by setSelectionMode and cleared by a full reset
     * in handleBackAction.
     */
    private SelectionEffect selectionEffect;
    private FrameEffect frameEffect;
    /**
     * While true, filterBitmap and decodeSampledBitmapFor apply frameEffect. handleButton keeps it
     * set only when ButtonRandom2 is pressed.
     */
    private boolean frameActive;
    /**
     * Set while an effect is being computed in the background
     */
    private boolean isProcessing;
    /**
     * Tells onPostExecute whether a background task produced a new image worth redrawing.
     */
    private boolean resultReady;
    /**
     * Holds a second value carried across effects, pushed in with setAllValues and read back with
     * getActiveValue. The constructor starts it at 128.
     */
    private int threshold;
    /**
     * Records whether the parameters screen opened by openEditParams was editing brushEffect
     * rather than currentEffect, so the request-3 result updates the right effect.
     */
    private boolean brushChoice;
    /**
     * Holds the sub-effect of an Effectbrush, chosen by its second choice setting. It is kept
     * between runs so that its parameters survive while the chosen type stays the same.
     */
    private Effect brushEffect;
    /**
     * Holds the last text variant used. ButtonText applies it again.
     */
    private Effect.EffectType textEffectType;
    /**
     * Holds the address received from the URL screen. DownloadUrlTask reads it in the background.
     */
    private String downloadUrl;
    /**
     * Holds the image that undo or redo swaps with the committed one. A new commit recycles the
     * old content first, so only one step back is kept.
     */
    private Bitmap undoBitmap;
    /**
     * Flags indicating if the hint for a button's first use should be displayed
     */
    private boolean[] hintPending;
    private CircularButton cancelButton;
    private CircularButton doneButton;
    private CircularButton settingsButton;
    private CircularButton collageButton;
    private CircularButton undoButton;
    private CircularButton redoButton;
    private CircularButton zoomInButton;
    private CircularButton zoomOutButton;
    /**
     * Holds the id of the toolbar button group shown last. It is saved in the instance state under
     * BUTTONID.
     */
    private int selectedButtonId;
    ColorMainActivity thisActivity;

    /**
     * Resets the static fields along with the instance fields, because statics outlive an activity
     * instance and would otherwise carry the last instance's effect, layer, clipboard and undo
     * flags. The panel arrays are also sized here: four range slots, five flag and color slots,
     * two choice spinners and one text field.
     */
    public ColorMainActivity() {
        compressFormat = ImageFiles.IMAGE_FORMAT;
        saveMode = true;
        currentEffect = null;
        insertedImage = null;
        editedInsertBitmap = null;
        selectionEffect = null;
        frameEffect = new FrameEffect();
        frameActive = false;
        isProcessing = false;
        resultReady = false;
        threshold = 128;
        contrast = 8;
        brushChoice = false;
        brushEffect = null;
        effectParams = new HashMap<>();
        textEffectType = Effect.EffectType.Text;
        EditorState.originalPath = null;
        EditorState.savedPath = null;
        EditorState.imageUri = null;
        downloadUrl = null;
        blankImageAllowed = false;
        EditorState.mainBitmap = null;
        undoBitmap = null;
        clipboardBitmap = null;
        hintPending = new boolean[4];
        toolsView = null;
        cancelButton = null;
        doneButton = null;
        settingsButton = null;
        collageButton = null;
        undoButton = null;
        redoButton = null;
        zoomInButton = null;
        zoomOutButton = null;
        canUndo = false;
        canRedo = false;
        selectedButtonId = -1;
        thisActivity = this;
        paramsEffect = null;
        colorIndex = -1;
        rangeIndices = new int[4];
        rangeNames = new String[4];
        rangeSuffixes = new String[4];
        rangeMins = new int[4];
        rangeLabels = new TextView[4];
        rangeSeekBars = new ButtonSeekBar[4];
        flagIndices = new int[5];
        flagCheckBoxes = new CheckBox[5];
        paletteView = null;
        colorIndices = new int[5];
        colorButtons = new CircularButton[5];
        int choiceCount = ColorMainActivity.pickPaletteRequest;
        TextView[] views = new TextView[choiceCount];
        choiceSpinners = new Spinner[choiceCount];
        textFields = new EditText[pickColorRequest];
        new Canvas();
    }

    /**
     * Returns a new bitmap of the same size, mirrored left to right. preScale(-1, 1) negates x,
     * and createBitmap with filtering draws the source through that matrix.
     */
    public static Bitmap flipHorizontal(Bitmap source) {
        Matrix matrix = new Matrix();
        matrix.preScale(-1f, 1f);

        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Chooses what to copy in this order: the floating layer's bitmap in layer mode, then the
     * selection cropped from the preview (or from the committed image when there is no preview),
     * and otherwise the whole preview or committed image.
     */
    private void copyToClipboard() {
        Bitmap clip = null;
        if (editSession.mode == EditMode.INSERTED_IMAGE && insertedImage != null) {
            clip = insertedImage.getBitmap();
        } else if (editSession.isSelection() && selectionEffect != null) {
            clip = EditorState.mainBitmap != null ?
                    selectionEffect.cropSelection(EditorState.mainBitmap) :
                    selectionEffect.cropSelection(currentBitmap());
        }

        if (clip == null) {
            clip = EditorState.mainBitmap != null ?
                    EditorState.mainBitmap : currentBitmap();
        }

        if (clip != null) {
            // Recycles the previous clipboard copy before replacing it, since this activity owns
            // it.
            BitmapUtil.recycleBitmap(clipboardBitmap);
            clipboardBitmap = BitmapUtil.copyBitmap(clip);

            if (clipboardBitmap != null) {
                // Shows hint 1 only if the copy succeeded. showHint shows each hint at most once.
                showHint(1);
            }
        }
    }

    /**
     * Inserts a fresh copy, so the clipboard bitmap stays valid for later pastes even after the
     * layer is released.
     */
    private void pasteFromClipboard() {
        if (clipboardBitmap != null) {
            insertImage(BitmapUtil.copyBitmap(clipboardBitmap), -1);
        }
    }

    /**
     * Shows the progress dialog before starting SaveImageTask. The task's onPostExecute dismisses
     * the dialog and writes the file.
     */
    private void saveImage() {
        try {
            progressDialog.show();
            new SaveImageTask().execute("");
        } catch (Exception ex2) {
            Log.e("Error.....99999", ex2.toString());
        }
    }

    /**
     * Redraws the current image without changing the zoom, unlike updatePreview(true).
     */
    private void refreshImage() {
        updatePreview(false);
    }

    /**
     * Copies paramsEffect's values into the inline panel widgets. Each slot loop stops at the
     * first -1 in its index map. The final step reads currentEffect, which must be non-null and
     * have at least one range setting.
     */
    private void updateControls() {
        if (paramsEffect != null) {
            if (paletteView != null) {
                ColorProperty[] palette = paramsEffect.extraSettings;
                if (palette != null && palette.length > 0 && !paramsEffect.disabled) {
                    // Fills the palette only for an enabled effect that has extra color settings.
                    // getValues(-1) supplies all of the palette colors.
                    paletteView.setColors(paramsEffect.getValues(-1));
                    paletteView.invalidate();
                }
            }

            for (int i = 0; i < 5; ++i) {
                int c = colorIndices[i];
                if (c == -1) break;

                // Looks up the setting through the slot map, so slot i can show any intSettings
                // entry.
                ColorProperty prop = paramsEffect.intSettings[c];
                if (prop != null && colorButtons[i] != null) {
                    colorButtons[i].setButtonColor(prop.getColor());
                }
            }
            for (int i = 0; i < 5; ++i) {
                int c = flagIndices[i];
                if (c == -1) break;

                FlagProperty prop = paramsEffect.boolSettings[c];
                if (prop != null && flagCheckBoxes[i] != null) {
                    flagCheckBoxes[i].setChecked(prop.checked);
                }
            }
            for (int i = 0; i < 1; ++i) {
                TextProperty prop = paramsEffect.textSettings[i];
                if (prop != null && textFields[i] != null) {
                    String value = prop.getText();
                    // Shows the placeholder text of a new bubble as an empty field, so the user
                    // types over nothing.
                    if (value.equals(TextBubble.PLACEHOLDER_TEXT)) {
                        value = "";
                    }
                    textFields[i].setText(value);
                }
            }
            for (int i = 0; i < 4; ++i) {
                int c = rangeIndices[i];
                if (c == -1) break;

                RangeProperty prop = paramsEffect.rangeSettings[c];
                if (prop != null && rangeLabels[i] != null &&
                        rangeSeekBars[i] != null) {
                    rangeNames[i] = prop.getName();
                    rangeSuffixes[i] = prop.getDescription();
                    rangeMins[i] = prop.getMin();
                    int value = prop.getValue();
                    rangeLabels[i].setText(
                            rangeNames[i] + " " +
                                    value + rangeSuffixes[i]);
                    // The progress is offset by the minimum. For a range from -50 with value 10,
                    // the label reads "name 10" plus the suffix and the bar sits at 60.
                    rangeSeekBars[i].setProgress(
                            value - rangeMins[i]);
                }
            }
            for (int i = 0; i < 2; ++i) {
                ChoiceProperty prop = paramsEffect.choiceSettings[i];
                // Syncs only choices whose enabled flag is false. onOkClicked uses the same test
                // when it writes choices back.
                if (prop != null && !prop.enabled &&
                        choiceSpinners[i] != null) {
                    choiceSpinners[i].setSelection(prop.getSelected());
                }
            }
            updateExtraControls();
        }
        // Squaring then taking the root gives the absolute value, because the left-hand Holga
        // variants store negative values. A stored -30 sets the bar to 30.
        int progress = (int) Math.sqrt(currentEffect.rangeSettings[0].getValue() * currentEffect.rangeSettings[0].getValue());
        spacingSeekBar.setProgress(progress);
    }

    /**
     * Exports to a temporary file, because exportBitmap is called with true, and offers it to any
     * app that accepts ACTION_SEND. If the export fails, nothing is started.
     */
    private void shareImage() {
        try {
            // Reads the format before exporting, because saveBitmapToFile resets compressFormat,
            // and the MIME type must match the file that was actually written.
            Bitmap.CompressFormat format = compressFormat;
            EditorState.imageUri = exportBitmap(EditorState.mainBitmap == null
                    ? currentBitmap() : EditorState.mainBitmap, true);
            if (EditorState.imageUri != null) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/" + ImageFiles.extensionFor(format));
                shareIntent.putExtra(Intent.EXTRA_STREAM, EditorState.imageUri);
                startActivity(Intent.createChooser(shareIntent, null));
            }
        } catch (Exception ex2) {
            Log.e("Error.....88888", ex2.toString());
            showError(ex2);
        }
    }

    /**
     * Re-filters the floating layer. Its first bitmap is kept as a backup, and every later run
     * filters that backup, so previews never stack effect on effect.
     */
    private void applyToInsertedImage() {
        if (insertedImage.getBitmap() == null) return;

        Bitmap orgBmp = insertedImage.getBackupBitmap();
        Bitmap curBmp = insertedImage.getBitmap();
        // Uses the backup when one exists. Filtering the current bitmap instead would apply the
        // effect to an already filtered image.
        Bitmap b = filterBitmap(orgBmp == null ? curBmp : orgBmp);

        if (b != null) {
            boolean scaleImage = b.getWidth() == curBmp.getWidth() &&
                    b.getHeight() == curBmp.getHeight();
            // Keeps the on-screen scale when the filter changes pixel size. A layer shown 300 wide
            // from a 600-pixel bitmap has scale 0.5, so an 800-pixel result gets a displayed width
            // of 400.
            float scaleX = scaleImage ? 1f : insertedImage.size.x / curBmp.getWidth();
            float scaleY = scaleImage ? 1f : insertedImage.size.y / curBmp.getHeight();

            // The first run turns the original into the backup. Later runs recycle the previous
            // filtered bitmap, which nothing else references.
            if (orgBmp == null) {
                insertedImage.setBackupBitmap(curBmp);
            } else {
                BitmapUtil.recycleBitmap(curBmp);
            }
            insertedImage.setBitmap(b);

            insertedImage.changed = true;
            if (!scaleImage) {
                insertedImage.fitToBitmap(currentBitmap());
                // fitToBitmap repositions the layer against the main image, then the size is
                // replaced so the layer keeps its earlier scale.
                insertedImage.size = new PointF(b.getWidth() * scaleX, b.getHeight() * scaleY);
            }
            resultReady = true;
        }
    }

    /**
     * Sends the current effect down one of these paths. Collages and the text, bubble, clip-art
     * and shape items are placed on the view. Effectbrush prepares its image in EffectBrushTask.
     * Drawing effects, file inserts and stickers become the view's interactive filter. Every other
     * effect is computed in the background.
     */
    private void applyCurrentFilter() {
        try {
            if (currentEffect == null) {
                return;
            }
            if (currentEffect.type == Effect.EffectType.Collage) {
                // Places the collage as a view item without the interactive flag that text and
                // shapes get.
                toolsView.setItem(currentEffect, false, Effect.EffectType.Collage);
            } else if (currentEffect.type == Effect.EffectType.Effectbrush) {
                progressDialog.show();
                new EffectBrushTask().execute("");
            } else if (!currentEffect.isDrawingEffect() && currentEffect.type != Effect.EffectType.FileInsert
                    && currentEffect.type != Effect.EffectType.Sticker) {
                if (currentEffect.isTextEffect()) {
                    toolsView.setItem(currentEffect, true, Effect.EffectType.Text);
                } else if (currentEffect.isSpeechBubbleEffect()) {
                    toolsView.setItem(currentEffect, true, Effect.EffectType.SpeechBubble);
                } else if (currentEffect.isClipArtEffect()) {
                    toolsView.setItem(currentEffect, true, Effect.EffectType.ClipArt1);
                } else if (currentEffect.isShapeEffect()) {
                    toolsView.setItem(currentEffect, true, Effect.EffectType.Shape1);
                } else {
                    // Resizing-type effects without a floating layer are committed directly. All
                    // other filters only update the preview until the user confirms.
                    startFilterTask(isFilterEditable());
                }
            } else {
                // Hands the effect to the view, which applies it through touch input instead of in
                // one pass.
                toolsView.setFilter(currentEffect);
            }
        } catch (Exception ex) {
            Log.e("Error:", ex.toString());
        }
    }

    /**
     * Frees both bitmaps held by the layer and drops the reference. A null layer is ignored.
     */
    private void releaseInsertedImage() {
        if (insertedImage != null) {
            insertedImage.releaseBitmaps();
            insertedImage = null;
        }
    }

    /**
     * Starts the first-run chooser (request 15) only while no picture has been opened: each way of
     * opening one records its originalPath, and the blank canvas shown meanwhile has none.
     */
    private void onNoImage() {
        if (EditorState.originalPath != null) {
            return;
        }
        runOnUiThread(() -> startActivityForResult(new Intent(thisActivity, OpenActivity.class), 15));
    }

    /**
     * Starts the URL screen with request 14. Its URL extra is downloaded by DownloadUrlTask.
     */
    private void openFromUrl() {
        Intent intent = new Intent(thisActivity, OpenFromUrlActivity.class);
        startActivityForResult(intent, 14);
    }

    /**
     * Opens the picker for a single image with capture disabled. The result comes back as request
     * 1 and replaces the main picture.
     */
    private void openGallery() {
        PickerConfig config = ImagePicker.with(this)
                .select(PickerFilters.images());
        config.setCountable(true);
        config.setMaxSelectable(1);
        config.setOrientation(-1);
        config.setThumbnailScale(0.85f);
        config.setImageEngine(new PickerImageEngine());
        config.setCaptureEnabled(false);
        config.start(1);
    }

    private void openSettings() {
        openEditParams(false);
    }

    /**
     * Opens the parameters screen for the floating layer (request 11) or for the selection
     * (request 9). With neither present, nothing happens.
     */
    private void openEffectEditor() {
        Intent intent;
        int code;
        if (editSession.mode == EditMode.INSERTED_IMAGE) {
            intent = new Intent(thisActivity, ParametersActivity.class);
            intent.putExtra("EFFECT_TYPE", insertedImage.type);
            intent.putExtra("PARAMETERS", insertedImage.serialize());
            code = 11;
        } else if (selectionEffect != null) {
            intent = new Intent(thisActivity, ParametersActivity.class);
            intent.putExtra("EFFECT_TYPE", selectionEffect.type);
            intent.putExtra("PARAMETERS", selectionEffect.serialize());
            code = 9;
        } else {
            return;
        }
        startActivityForResult(intent, code);
    }

    /**
     * True only for FileNew, CanvasSize, Resize and ImageFill, and only when no layer is floating.
     * startFilterTask then commits at once instead of previewing.
     */
    private boolean isFilterEditable() {
        return (currentEffect != null && insertedImage == null &&
                (currentEffect.type == Effect.EffectType.FileNew ||
                        currentEffect.type == Effect.EffectType.CanvasSize ||
                        currentEffect.type == Effect.EffectType.Resize ||
                        currentEffect.type == Effect.EffectType.ImageFill));
    }

    /**
     * Tries the five newest saved files, indices 0 to 4, and stops at the first one that decodes.
     * A file that fails to decode is deleted, and any exception moves on to the next index.
     */
    private void openDefaultImage() {
        Log.e("openDefalu", "openDefaultImage");
        boolean created = false;
        for (int i = 0; i < 5 && !created; ++i) {
            try {
                File imageFile = ImageFiles.getNewestFile(i);
                if (imageFile != null) {
                    InputStream istream = new FileInputStream(imageFile);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap bitmap = BitmapFactory.decodeStream(istream, null, options);
                    istream.close();

                    if (bitmap == null) {
                        imageFile.delete();
                    } else {
                        setCurrentBitmap(bitmap);
                        // Drops any preview reference so the newly loaded picture is what gets
                        // shown.
                        EditorState.mainBitmap = null;
                        created = true;
                    }
                }
            } catch (Exception ex) {
            }
        }
        // With nothing loaded, clears both paths so onNoImage sees no original and opens the
        // chooser, and allows a blank canvas meanwhile.
        if (!created || currentBitmap() == null) {
            EditorState.originalPath = null;
            EditorState.savedPath = null;
            blankImageAllowed = true;
            onNoImage();
        }
    }

    /**
     * Loads the parameters remembered for the exact current type. A type with no entry passes null
     * to loadParams.
     */
    private void restoreParams() {
        if (currentEffect != null) {
            currentEffect.loadParams(effectParams.get(currentEffect.type));
        }
    }

    /**
     * Ignored while a task is running. Effectbrush is left out because its random button press
     * does not re-roll it.
     */
    private void confirmFilter() {
        if (!isProcessing) {
            if (currentEffect == null) {
                showMessage(getResources(), getString(R.string.error_select_effect));
            } else if (currentEffect.type != Effect.EffectType.Effectbrush) {
                // Re-rolls the values through randomize(true), stores them so reselecting the
                // effect keeps them, then runs the effect.
                currentEffect.randomize(true);
                rememberCurrentParams();
                applyCurrentFilter();
            }
        }
    }

    private void rememberCurrentParams() {
        rememberFilterText(currentEffect);
    }

    /**
     * Creates the effect with variant 0 for the given source image. Callers handle a null result.
     */
    private Effect createEffect(Effect.EffectType type, Bitmap sourceBmp) {
        return Effect.create(this, type, 0, sourceBmp);
    }

    /**
     * When a frame is active it takes precedence and wraps the current effect. Otherwise only the
     * current effect filters the bitmap.
     */
    private Bitmap filterBitmap(Bitmap bitmap) {
        if (frameEffect != null && frameActive) {
            return frameEffect.applyFrame(bitmap, currentEffect);
        }
        Log.e("EffectType:", "" + currentEffect.type);
        return currentEffect.filterBitmap(bitmap);
    }

    /**
     * Compresses the bitmap at quality 100 into the target file, asks the media scanner to index
     * it, and returns its file URI. Any failure returns null.
     */
    private Uri saveBitmapToFile(Bitmap b, boolean original) {
        FileOutputStream fileStream = null;
        try {
            String extension = "";
            File dstFile = targetFile(original, extension, compressFormat);
            fileStream = new FileOutputStream(dstFile);
            try {
                b.compress(compressFormat, 100, fileStream);
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(dstFile)));
                // Returns compressFormat to the default after every write, whether it succeeded or
                // not, as the finally block does again below.
                compressFormat = ImageFiles.IMAGE_FORMAT;
                return Uri.fromFile(dstFile);
            } catch (Exception ex) {
                Log.e("Error.....123432", ex.toString());
                showError(ex);
                return null;
            } finally {
                StreamUtils.closeQuietly(fileStream);
            }
        } catch (Exception ex) {
            showError(ex);
            return null;
        } finally {
            StreamUtils.closeQuietly(fileStream);
            compressFormat = ImageFiles.IMAGE_FORMAT;
        }
    }

    /**
     * Temporary writes, or writes with no saved path yet, get a new file from ImageFiles. A
     * permanent write remembers that path, so later permanent saves overwrite the same file.
     */
    private File targetFile(boolean temp, String filename,
                            Bitmap.CompressFormat format) {
        File dstFile = null;
        if (temp || EditorState.savedPath == null) {
            dstFile = ImageFiles.getImageFile(filename, format);
            if (!temp) {
                EditorState.savedPath = dstFile.getAbsolutePath();
            }
        } else {
            // Deletes the previous saved file first, so the compress call writes a fresh file at
            // the same path.
            dstFile = new File(EditorState.savedPath);
            if (dstFile.exists()) {
                dstFile.delete();
            }
        }
        return dstFile;
    }

    /**
     * Shows the ids only when their group button is the one selected, and hides them otherwise.
     */
    private void setGroupVisible(int currentId, int groupId, int[] ids) {
        setViewsVisible(groupId == currentId, ids);
    }

    /**
     * Uses GONE rather than INVISIBLE, so hidden buttons give up their space in the toolbar.
     * Missing ids are skipped.
     */
    @SuppressLint("WrongConstant")
    private void setViewVisible(int id, boolean visible) {
        View v = findViewById(id);
        if (v != null) {
            v.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Acts on a chosen effect type. Actions such as open, save, copy, paste, camera and URL run
     * and return at once. Selection either starts a selection or, when one is active, opens its
     * editor. Text types go to applyTextEffect. Other types create a new effect preloaded with
     * remembered and shared values, then run it or open its settings.
     */
    private void applyEffectType(Effect.EffectType type) {
        randomButton.setVisibility(View.VISIBLE);
        try {
            Effect.EffectType previousType;
            if (currentEffect == null) {
                previousType = Effect.EffectType.None;
            } else {
                previousType = currentEffect.type;
            }
            Log.e("effectType;;;;;;;;", "" + type);
            if (type != Effect.EffectType.FileInsert) {
                if (type == Effect.EffectType.Selection) {
                    // Choosing Selection again while a selection exists opens its parameters
                    // instead of replacing it.
                    if (editSession.isSelection() && selectionEffect != null) {
                        openEffectEditor();
                        return;
                    }
                    setSelectionMode(true);
                    return;
                }
                if (type == Effect.EffectType.FileOpen) {
                    openGallery();
                    return;
                }
                if (type == Effect.EffectType.FileSave) {
                    showSaveShareDialog(true);
                    return;
                }
                if (type == Effect.EffectType.EditCopy) {
                    copyToClipboard();
                    return;
                }
                if (type == Effect.EffectType.EditPaste) {
                    pasteFromClipboard();
                    return;
                }
                if (type == Effect.EffectType.FileCamera) {
                    openCamera(2);
                    return;
                }
                if (type == Effect.EffectType.FileCameraInsert) {
                    openCamera(7);
                    return;
                }
                if (type == Effect.EffectType.FileOpenFromURL) {
                    openFromUrl();
                    return;
                }
                if (type == Effect.EffectType.FileShare) {
                    prefs.getBoolean("bool", false);
                    showSaveShareDialog(false);
                    return;
                }
                if (type == Effect.EffectType.ClipArt1 || type == Effect.EffectType.Shape1) {
                    // The id array is empty, so this call changes no views.
                    setViewsVisible(type == Effect.EffectType.ClipArt1, new int[0]);
                }
                // Stores the outgoing effect's parameters before currentEffect is replaced.
                rememberCurrentParams();
                if (Effect.isTextType(type)) {
                    applyTextEffect(type, previousType);
                    return;
                }
                // Flips on the main image skip the preview and are committed immediately.
                if (insertedImage == null && (type == Effect.EffectType.FlipHorizontal
                        || type == Effect.EffectType.FlipVertical)) {
                    currentEffect = createEffect(type, currentBitmap());
                    startFilterTask(true);
                    return;
                }
                Log.e("elseeeeeeeeeeeeee", "Clipart");
                currentEffect = createEffect(type, currentBitmap());
                if (currentEffect == null) {
                    return;
                }
                Log.e("aaaaaaaaaaaaa", "........");
                restoreParams();
                // Shared threshold and contrast go in after the remembered parameters, so these
                // two carry over from the previous effect.
                currentEffect.setAllValues(threshold);
                currentEffect.setFirstValue(contrast);
                if (currentEffect.type == Effect.EffectType.Resize) {
                    // Resize and CanvasSize start from the picture's current width and height, for
                    // example 800 and 600 on the blank canvas.
                    currentEffect.rangeSettings[0].setValue(currentBitmap().getWidth());
                    currentEffect.rangeSettings[1].setValue(currentBitmap().getHeight());
                } else if (currentEffect.type == Effect.EffectType.CanvasSize) {
                    currentEffect.rangeSettings[0].setValue(currentBitmap().getWidth());
                    currentEffect.rangeSettings[1].setValue(currentBitmap().getHeight());
                }
                // A newly chosen, non-deferred effect runs at once. Reselecting the same type
                // falls through to its settings instead.
                if (previousType != currentEffect.type && !FilterIcons.isDeferred(currentEffect)) {
                    Log.e("bbbbbbbbb", "........");
                    applyCurrentFilter();
                    return;
                }
                // With a moved selection, the effect is re-applied inside the new area.
                if (editSession.isSelection() && selectionEffect != null && selectionEffect.hasMoved()) {
                    Log.e("cccccccccc", "........");
                    applyCurrentFilter();
                    return;
                }
            } else if (type != previousType) {
                openImageInsert(6);
                return;
            }
            openSettings();
        } catch (Exception ex) {
            showError(ex);
        }
    }

    /**
     * Replaces paramsEffect with a freshly built effect of the same type and variant. The default
     * values come from Effect.create.
     */
    private void createParamsEffect(Effect.EffectType type, int variant) {
        paramsEffect = Effect.create(this, type, variant, null);
    }

    /**
     * Sets up a text item. A current speech bubble gets the style applied to its inner text
     * (request 13). Repeating the same type reuses the item already on the view. Switching between
     * text types keeps the remembered Text parameters. Coming from a non-text effect places a new
     * item.
     */
    private void applyTextEffect(Effect.EffectType type, Effect.EffectType previousType) {
        textEditing = true;
        if (new Random().nextInt(3) + 1 == 2) {
            prefs.getBoolean("bool", false);
        }
        try {
            if (currentEffect != null && currentEffect.isSpeechBubbleEffect()) {
                // The bubble's text style is edited in place, so closing the screen with request
                // 13 changes the existing bubble.
                TextEffect textEffect = ((TextBubble) currentEffect).styleSettings;
                applyTextStyle(textEffect, type);
                Intent intent = new Intent(thisActivity, ParametersActivity.class);
                intent.putExtra("EFFECT_TYPE", type);
                intent.putExtra("PARAMETERS", textEffect.serialize());
                startActivityForResult(intent, 13);
                return;
            }
            editSession.mode = EditMode.OBJECT;
            textEffectType = type;
            currentEffect = createEffect(type, currentBitmap());
            if (currentEffect == null) {
                return;
            }
            if (previousType == type) {
                // Takes the item already on the view instead of the new instance, so the user's
                // text and position are kept.
                currentEffect = toolsView.getPathBase();
                applyTextStyle((TextEffect) currentEffect, type);
                openSettings();
                return;
            }
            currentEffect.loadParams(effectParams.get(Effect.EffectType.Text));
            if (Effect.isTextType(previousType)) {
                applyTextStyle((TextEffect) currentEffect, type);
                openSettings();
                return;
            }
            // Resets the view to the committed picture at 100 before placing the item.
            setPreviewBitmap(currentBitmap(), true);
            applyTextStyle((TextEffect) currentEffect, type);
            toolsView.resetOffsets();
            toolsView.setItem(currentEffect, true, Effect.EffectType.Text);
        } catch (Exception ex) {
            Log.e("Error....Text", ex.toString());
            showError(ex);
        }
    }

    /**
     * Stores the effect's parameters under a group key, so all text variants share Text and all
     * clip-art variants share ClipArt1. Switching between variants inside a group therefore keeps
     * the settings. A null effect stores nothing.
     */
    private void rememberFilterText(Effect effect) {
        Log.e(".....aFilter != null", (effect != null) + ".........");
        if (effect != null) {
            Effect.EffectType key;
            if (effect.isTextEffect()) {
                Log.e(".....aFilter.isTextEffect()", effect.isTextEffect() + ".........");
                key = Effect.EffectType.Text;
            } else if (effect.isSpeechBubbleEffect()) {
                key = Effect.EffectType.SpeechBubble;
            } else if (effect.isClipArtEffect()) {
                key = Effect.EffectType.ClipArt1;
            } else if (effect.isShapeEffect()) {
                key = Effect.EffectType.Shape1;
            } else {
                key = effect.type;
            }
            effectParams.put(key, effect.serialize());
        }
    }

    private void applyTextStyle(TextEffect textEffect, Effect.EffectType type) {
        if (textEffect != null) {
            // Clears glow first so only TextGlowEffect leaves it on. The other flags are only ever
            // switched on here.
            textEffect.setGlowEnabled(false);
            if (type == Effect.EffectType.TextShadow) {
                textEffect.setShadowEnabled(true);
            } else if (type == Effect.EffectType.TextOutline) {
                textEffect.setOutlineEnabled(true);
            } else if (type == Effect.EffectType.TextOutlineTool) {
                textEffect.setOutlineEffectEnabled(true);
            } else if (type == Effect.EffectType.TextD3Effect) {
                textEffect.set3DEnabled(true);
            } else if (type == Effect.EffectType.TextGlowEffect) {
                textEffect.setGlowEnabled(true);
            }
        }
    }

    /**
     * Replaces any current layer. A stickerId of -1 marks a plain file insert, and any other id
     * makes a Sticker layer. The layer is fitted to the main picture and becomes the current
     * effect. A null image changes nothing.
     */
    private void insertImage(Bitmap image, int stickerId) {
        if (image != null) {
            releaseInsertedImage();

            insertedImage = new PictureLayer(stickerId != -1 ?
                    Effect.EffectType.Sticker :
                    Effect.EffectType.FileInsert);
            insertedImage.stickerId = stickerId;
            insertedImage.setBitmap(image);
            insertedImage.fitToBitmap(currentBitmap());
            insertedImageSelected();

            Log.e("fileInsert.getCurImg()", "" + (insertedImage.getBitmap() == null));
            Log.e("fileInsert.getOrgImg()", "" + (insertedImage.getBackupBitmap() == null));
        }
    }

    private void showError(Exception ex) {
        String sMsg = getString(R.string.error_unexpected);
        if (ex != null) {
            sMsg += " " + ex.getMessage();
        }
    }

    private void setViewsVisible(boolean visible, int[] ids) {
        for (int i = 0; i < ids.length; ++i) {
            setViewVisible(ids[i], visible);
        }
    }

    /**
     * Copies the response body byte by byte through 8 KB buffers into the given stream. It returns
     * false on any IOException during connect or copy, and always closes the output, which also
     * closes the caller's stream.
     */
    private boolean downloadToStream(String address, OutputStream outputStream) throws IOException {
        HttpURLConnection connection = null;
        BufferedInputStream in = null;
        BufferedOutputStream out = null;
        try {
            connection = (HttpURLConnection) new URL(address).openConnection();
            in = new BufferedInputStream(connection.getInputStream(), 8192);
            out = new BufferedOutputStream(outputStream, 8192);
            int read;
            while ((read = in.read()) != -1) {
                out.write(read);
            }
            return true;
        } catch (IOException ex) {
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ex) {
                }
            }
            if (in != null) {
                in.close();
            }
        }
    }

    @SuppressLint("WrongConstant")
    private void updateToolbar() {
        // Modes with an uncommitted result show the done button. The cancel button also covers the
        // editing and selection modes.
        boolean showDownload = editSession.mode == EditMode.COLLAGE ||
                editSession.mode == EditMode.EFFECT_APPLIED ||
                editSession.mode == EditMode.EFFECT_APPLIED_SELECTION ||
                editSession.mode == EditMode.INSERTED_IMAGE ||
                editSession.mode == EditMode.OBJECT;
        boolean showUpload = showDownload ||
                editSession.mode == EditMode.EDIT_IMAGE ||
                editSession.mode == EditMode.EDIT_INSERTED_IMAGE ||
                editSession.isSelection();
        // The settings button appears only when the effect has settings left to adjust.
        boolean showApply = currentEffect != null && currentEffect.hasUnsetSettings();

        cancelButton.setVisibility(showUpload ? View.VISIBLE : View.GONE);
        doneButton.setVisibility(showDownload ? View.VISIBLE : View.GONE);
        settingsButton.setVisibility(showApply ? View.VISIBLE : View.GONE);
        collageButton.setVisibility(editSession.mode == EditMode.COLLAGE ? View.VISIBLE : View.GONE);

        // Undo and redo are hidden while a result is pending, so they cannot swap images
        // underneath it.
        if (showUpload) {
            undoButton.setVisibility(View.GONE);
            redoButton.setVisibility(View.GONE);
        } else {
            undoButton.setVisibility(
                    canUndo ? View.VISIBLE : View.GONE);
            redoButton.setVisibility(
                    canRedo ? View.VISIBLE : View.GONE);
        }

        zoomInButton.setVisibility(editSession.mode != EditMode.COLLAGE ? View.VISIBLE : View.GONE);
        zoomOutButton.setVisibility(editSession.mode != EditMode.COLLAGE ? View.VISIBLE : View.GONE);

        toolsView.invalidate();
    }

    /**
     * Applies the current effect, and the frame if one is active, only inside the selection on the
     * committed image. Without a selection, the mode returns to DEFAULT and the result is null,
     * which the tasks treat as no new image.
     */
    private Bitmap decodeSampledBitmapFor(Bitmap bmp) {
        if (selectionEffect == null) {
            editSession.mode = EditMode.DEFAULT;
            return null;
        }
        return selectionEffect.applySelection(currentBitmap(),
                frameEffect != null && frameActive ? frameEffect : null, currentEffect);
    }

    /**
     * Decodes a file scaled down to the editor's size limit and rotated upright from its stored
     * rotation. A null path or an undecodable file returns null through the catch blocks.
     */
    private Bitmap decodeSampledFile(String path) {
        File file;
        try {
            file = new File(path);
        } catch (Throwable e) {
            e.printStackTrace();
            file = null;
        }
        try {
            String absolutePath = file.getAbsolutePath();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions, without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(absolutePath, options);

            int actualWidth = options.outWidth;
            int actualHeight = options.outHeight;

            options.inJustDecodeBounds = false;

            int maxDimension = EditorState.getMaxImageSize();
            if (actualWidth > maxDimension || actualHeight > maxDimension) {
                // Rounds the factor up to the next power of two between 3 and 16. A
                // 6000-pixel-wide image fitted to 2000 gives 3, which becomes 4. Factors above 16
                // stay as computed.
                int actualSampleFactor = Math.max(2, actualWidth / BitmapUtil.fitSize(actualWidth, actualHeight).x);

                if (actualSampleFactor > 2 && actualSampleFactor <= 4) {
                    actualSampleFactor = 4;
                } else if (actualSampleFactor > 4 && actualSampleFactor <= 8) {
                    actualSampleFactor = 8;
                } else if (actualSampleFactor > 8 && actualSampleFactor <= 16) {
                    actualSampleFactor = 16;
                }

                options.inSampleSize = actualSampleFactor;
            }

            Bitmap bitmap = BitmapFactory.decodeFile(absolutePath, options);
            if (bitmap == null) {
                return null;
            }
            // Rotates only when the file reports a rotation. A zero rotation returns the decoded
            // bitmap itself.
            int rotate = StreamUtils.readRotation(file);

            if (rotate == 0) {
                return bitmap;
            }
            Matrix matrix = new Matrix();
            matrix.setRotate(rotate);
            return Bitmap.createBitmap(bitmap, 0, 0,
                    bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (Exception ex2) {
            return null;
        }
    }

    /**
     * Writes a copy of the bitmap, so the caller's image stays untouched and the copy is recycled
     * once saved. A failed save returns null.
     */
    @SuppressLint("WrongConstant")
    private Uri exportBitmap(Bitmap b, boolean original) {
        if (saveDirectly) {
            return saveBitmapToFile(b, original);
        }
        Bitmap bmp = BitmapUtil.copyBitmap(b);

        int picWidth = bmp.getWidth();
        int picHeight = bmp.getHeight();

        Canvas canvas = new Canvas(bmp);
        Paint paintText = new Paint();
        int posX = picWidth / 2;
        try {
            paintText.setColor(Color.argb(80, 0, 0, 0));
            paintText.setAntiAlias(true);
            paintText.setTypeface(Typeface.create(Typeface.SANS_SERIF,
                    Typeface.BOLD));
            paintText.setTextSize(100);
            if (picWidth < picHeight) {
                posX = picWidth / 3;
            }
        } catch (Exception ex4) {
        }
        try {
            Rect bounds = new Rect();
            Uri uri = saveBitmapToFile(bmp, original);
            BitmapUtil.recycleBitmap(bmp);
            return uri;
        } catch (Exception ex3) {
            return null;
        }
    }

    /**
     * Starts a commit or a preview task unless one is already running. The progress dialog is
     * shown first, and the task's onPostExecute dismisses it.
     */
    private void startFilterTask(boolean commit) {
        try {
            if (!isProcessing) {
                progressDialog.show();
                if (commit) {
                    new ApplyEffectTask().execute("");
                    return;
                }
                new UpdatePreviewTask().execute("");
            }
        } catch (Exception ex) {
            Log.e("Error:", ex.toString());
        }
    }

    /**
     * Switches into layer mode. The preview is reset to the committed picture at 100, and the
     * layer becomes the view's active item.
     */
    private void insertedImageSelected() {
        Log.e("OOOOOOOOOO,", "0000000000");
        editSession.mode = EditMode.INSERTED_IMAGE;
        currentEffect = insertedImage;
        setPreviewBitmap(currentBitmap(), true);
        toolsView.resetOffsets();
        toolsView.setFilter(insertedImage);
    }

    /**
     * Swaps the view's bitmap, optionally resets zoom to 100, and refreshes toolbar visibility for
     * the current mode.
     */
    private void setPreviewBitmap(Bitmap bitmap, boolean resetScale) {
        toolsView.setBitmap(bitmap);
        if (resetScale) {
            toolsView.setScale(100f);
        }
        updateToolbar();
    }

    /**
     * Shows the preview when one exists, otherwise the committed picture.
     */
    private void updatePreview(boolean resetScale) {
        try {
            setPreviewBitmap(EditorState.mainBitmap != null
                    ? EditorState.mainBitmap : currentBitmap(), resetScale);
            updateToolbar();
        } catch (Exception ex) {
            Log.e("Error:", ex.toString());
        }
    }

    /**
     * Decodes first, so a failed decode returns false and leaves the current picture untouched. On
     * success, the old picture and any preview are freed and the undo history is dropped.
     */
    private boolean loadImageFromPath(String path) {
        try {
            Bitmap bitmap = decodeSampledFile(path);
            if (bitmap == null) {
                return false;
            }
            BitmapUtil.recycleBitmap(currentBitmap());
            canUndo = false;
            canRedo = false;
            setCurrentBitmap(bitmap);
            // recycleBitmap's return value is assigned, so the preview reference becomes whatever
            // it returns.
            EditorState.mainBitmap = BitmapUtil.recycleBitmap(EditorState.mainBitmap);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * All readers of the committed image go through here. The blank canvas is stored as
     * resultBitmap, so later calls return the same canvas instead of building another one.
     */
    private Bitmap currentBitmap() {
        Bitmap bitmap = EditorState.resultBitmap;
        // Without a loaded image, fall back to a blank white canvas
        if (bitmap == null && blankImageAllowed) {
            bitmap = BitmapUtil.createBitmap(800, 600, -1, false);
            EditorState.thumbBitmap = bitmap.copy(bitmap.getConfig(), true);
            setCurrentBitmap(bitmap);
        }
        return bitmap;
    }

    /**
     * Used for request 4. The previous undo image is freed, the committed image becomes the new
     * undo target, and the given bitmap becomes the picture. Redo is cleared and the mode returns
     * to DEFAULT.
     */
    private void commitBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            BitmapUtil.recycleBitmap(undoBitmap);
            undoBitmap = currentBitmap();
            setCurrentBitmap(bitmap);
            EditorState.mainBitmap = BitmapUtil.recycleBitmap(EditorState.mainBitmap);
            canUndo = true;
            canRedo = false;
            editSession.mode = EditMode.DEFAULT;
            refreshImage();
        }
    }

    /**
     * Records save versus share in saveMode and shows an informational dialog. Its OK listener
     * does nothing.
     */
    private void showSaveShareDialog(boolean save) {
        saveMode = save;
        Resources resources = getResources();
        AlertDialog.Builder builder = new AlertDialog.Builder(thisActivity);
        builder.setIcon(resources.getDrawable(R.drawable.info_icon));
        builder.setTitle("Photo Blender");
        builder.setMessage("The " + (save ? "Save" : "Share")
                + " function is disabled in the free version. Please support future development of this app by purchasing Pop Art Studio Pro.");
        builder.setPositiveButton(R.string.ok, new CancelClickListener());
        builder.create().show();
    }

    private void updateExtraControls() {
    }

    /**
     * Sets the committed image without recycling the old one. Callers that replace it free or keep
     * the old bitmap themselves.
     */
    private void setCurrentBitmap(Bitmap bitmap) {
        EditorState.resultBitmap = bitmap;
    }

    /**
     * Opens the parameters screen (request 3) for currentEffect, or for brushEffect when asked. A
     * color picked earlier with the pipette is written into the palette or the indexed color
     * setting first, then the session is cleared, so the color is applied once. Effects with no
     * unset settings open the selection editor in selection mode.
     */
    private void openEditParams(boolean openBrushChoice) {
        Effect effect = openBrushChoice ? brushEffect : currentEffect;
        if (effect != null && effect.hasUnsetSettings()) {
            brushChoice = openBrushChoice;

            if (editSession.colorIndex != -1 &&
                    editSession.colorValue != Color.TRANSPARENT) {
                if (editSession.isPalette) {
                    if (effect.extraSettings != null &&
                            editSession.colorIndex < effect.extraSettings.length) {
                        effect.extraSettings[editSession.colorIndex].setColor(
                                editSession.colorValue);
                    }
                } else {
                    if (effect.intSettings[editSession.colorIndex] != null) {
                        effect.intSettings[editSession.colorIndex].setColor(
                                editSession.colorValue);
                    }
                }
            }

            editSession.clear();
            randomButton.setVisibility(View.GONE);

            Intent intent = new Intent(thisActivity, ParametersActivity.class);
            Log.e("EFFECT_TYPE", "" + effect.type);
            Log.e("PARAMETERS", "" + effect.serialize());
            intent.putExtra("EFFECT_TYPE", effect.type);
            intent.putExtra("PARAMETERS", effect.serialize());
            startActivityForResult(intent, 3);

        } else if (editSession.isSelection()) {
            openEffectEditor();
        }
    }

    /**
     * Returns to the caller with PARAMETERS set to PIPETTE, the color index and whether it is a
     * palette slot. The caller's request-3 branch stores these in editSession.
     */
    private void finishWithPipette(boolean isPalette) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("PARAMETERS", "PIPETTE");
        returnIntent.putExtra("COLOR_INDEX", colorIndex);
        returnIntent.putExtra("IS_PALETTE", isPalette);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    /**
     * Enters selection mode. With reset, or with no selection yet, a new selection is fitted to
     * the picture and the view is reset. Otherwise the existing selection is refitted with false,
     * which is what request 9 uses after its parameters change.
     */
    private void setSelectionMode(boolean reset) {
        editSession.startSelection();
        if (selectionEffect != null && !reset) {
            selectionEffect.fitToBitmap(currentBitmap(), false);
        } else {
            selectionEffect = (SelectionEffect) createEffect(Effect.EffectType.Selection, currentBitmap());
            selectionEffect.fitToBitmap(currentBitmap(), true);
            setPreviewBitmap(currentBitmap(), true);
            toolsView.resetOffsets();
        }
        toolsView.setFilter(selectionEffect);
        updateToolbar();
    }

    /**
     * Opens the picker for one image. Request 6 returns it as a floating layer.
     */
    private void openImageInsert(int requestCode) {
        PickerConfig config = ImagePicker.with(this).select(PickerFilters.images());
        config.setMaxSelectable(1);
        config.start(requestCode);
    }

    /**
     * Asks the camera app to write into a new temporary JPEG file. Nothing starts if no camera
     * activity resolves or the file cannot be created.
     */
    private void openCamera(int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) != null) {
            File file = null;
            try {
                file = ImageFiles.createTempImageFile(Bitmap.CompressFormat.JPEG);
                // The stored camera path is used directly as the load path.
                EditorState.filePath = file.getAbsolutePath();
            } catch (IOException ex) {
            }
            if (file != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                startActivityForResult(intent, requestCode);
            }
        }
    }

    /**
     * Each of the four hints shows once. onCreate sets all flags, and the first call clears its
     * flag. Hint 0 follows a reversed layer, hint 1 a copy, hint 2 a pipette pick and hint 3 a
     * collage commit.
     */
    private void showHint(int index) {
        if (hintPending[index]) {
            hintPending[index] = false;
            showMessage(getResources(), FilterIcons.hintFor(index));
        }
    }

    private boolean isFilterSelected(int id) {
        return false;
    }

    /**
     * Shows the button group that belongs to the tapped toolbar button, or the top level for
     * ButtonBack, and remembers which one is selected. ButtonRandom2 is not a group; it confirms
     * the current filter.
     */
    private void updateButtonStates(int id) {
        if (id == R.id.ButtonRandom2) {
            confirmFilter();
            return;
        }
        selectedButtonId = id;

        setViewVisible(R.id.ButtonBack, (selectedButtonId != R.id.ButtonBack));
        // The random button stays visible only in the text group or while a frame is active.
        setViewVisible(R.id.ButtonRandom2, (frameActive || selectedButtonId == R.id.ButtonText));
        setGroupVisible(selectedButtonId, R.id.ButtonBack,
                new int[]
                        {
                                R.id.filterFileInsertImage,
                                R.id.ButtonImage,
                                R.id.ButtonTools,
                                R.id.ButtonText
                        });
        setGroupVisible(selectedButtonId, R.id.ButtonImage,
                new int[]
                        {
                                R.id.filterHolga1Right,
                                R.id.filterHolga1Left,
                                R.id.filterHolga2Right,
                                R.id.filterHolga2Left
                        });
        setGroupVisible(selectedButtonId, R.id.ButtonTools,
                new int[]
                        {
                                R.id.filterGradient,
                                R.id.filterRadialGradient,
                                R.id.filterFourColorGradient,
                                R.id.filterColorize
                        });

        // Unlike the groups above, the text filters follow only ButtonText being selected.
        setViewsVisible(selectedButtonId == R.id.ButtonText,
                new int[]
                        {
                                R.id.filterText,
                                R.id.filterTextShadow,
                                R.id.filterTextOutlineTool,
                                R.id.filterTextD3Effect,
                                R.id.filterTextGlowEffect
                        });

        if (selectedButtonId == R.id.ButtonBack) {
            // The insert-image filter is hidden again right after the ButtonBack group made it
            // visible.
            findViewById(R.id.filterFileInsertImage).setVisibility(View.GONE);
        }
    }

    /**
     * Shows the dialog, then ReloadImageTask restores the original picture in the background and
     * dismisses the dialog when done.
     */
    public void reloadOriginal() {
        try {
            progressDialog.show();
            new ReloadImageTask().execute("");
        } catch (Exception ex2) {
            Log.e("Error.....111", ex2.toString());
        }
    }

    public void OpenCamera(View v) {
        openCamera(2);
    }

    public void OpenImage(View v) {
        openGallery();
    }

    public void SaveImage(View v) {
        showSaveShareDialog(true);
    }

    /**
     * Writes the image into an app-named folder under the public Pictures directory, with a name
     * built from the current time in milliseconds. It then shows the interstitial, and its
     * callback opens the share screen with request 1000. The file is handed to the media scanner
     * only after a successful write.
     */
    public void saveToGallery(final Context inContext, final Bitmap inImage) {

        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), inContext.getString(R.string.app_name));
        if (!file.exists()) {
            file.mkdir();
        }
        String imageFileName = "IMG_" + Calendar.getInstance().getTimeInMillis();
        final File imageFile = new File(file, imageFileName + ".png");
        try {
            FileOutputStream fos = new FileOutputStream(imageFile);
            inImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            Toast.makeText(inContext, "Saved..", Toast.LENGTH_SHORT).show();
            // The share screen opens whatever the ad result is, since onResult ignores
            // isCompleted.
            adController.showInterstitial(new InterstitialManager.ResultCallback() {
                @Override
                public void onResult(boolean isCompleted) {
                    Intent intent = new Intent(ColorMainActivity.this, ShareMainActivity.class);
                    intent.putExtra("imagePath", imageFile.getAbsolutePath());
                    ColorMainActivity.this.startActivityForResult(intent, 1000);
                }
            });
        } catch (IOException e) {
            Log.e("io error", "run: " + e.getMessage());
            e.printStackTrace();
            // Nothing was written: no "Saved..", no scan, no share screen.
            Toast.makeText(inContext, R.string.save_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        MediaScannerConnection.scanFile(inContext, new String[]{imageFile.getPath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {
            }
        });
    }

    /**
     * Shows the message under the app name with the default info icon.
     */
    public void showMessage(Resources resources, String message) {
        showAlert(resources,
                resources.getString(R.string.app_name),
                message,
                null);
    }

    public void showAlert(
            Resources resources, String title,
            String message, Drawable icon) {

        AlertDialog.Builder builder =
                new AlertDialog.Builder(this);
        if (icon == null) {
            builder.setIcon(resources.getDrawable(R.drawable.info_icon));
        } else {
            builder.setIcon(icon);
        }
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok,
                new OkClickListener());
        builder.create().show();
    }

    /**
     * Confirmed leaves an applied result in place, and cancel undoes the pending step. Cancel
     * restores an edited layer, commits a pending drawn line, or drops a selection preview back to
     * DEFAULT_SELECTION. Every other case does a full reset that drops the effect, selection,
     * layer and preview.
     */
    public void handleBackAction(boolean confirmed) {
        boolean resetFully = true;

        // A layer mode without a layer only returns to DEFAULT, so the full reset below is
        // skipped.
        if (editSession.mode == EditMode.INSERTED_IMAGE && insertedImage == null) {
            editSession.mode = EditMode.DEFAULT;
        } else if (confirmed) {
            // Confirming outside EDIT_IMAGE keeps the current state; only EDIT_IMAGE falls through
            // to the full reset.
            if (editSession.mode != EditMode.EDIT_IMAGE) {
                if (editSession.mode == EditMode.EDIT_INSERTED_IMAGE) {
                    insertedImageSelected();
                    refreshImage();
                }
                resetFully = false;
            }
        } else {
            if (editSession.mode == EditMode.EDIT_INSERTED_IMAGE) {
                insertedImageSelected();
                refreshImage();
                resetFully = false;
            } else if (editSession.mode == EditMode.EDIT_IMAGE) {
                // commitLine's result decides whether the drawing mode stays open after the line
                // is committed.
                if (toolsView.commitLine()) {
                    resetFully = false;
                }
            } else if (editSession.mode == EditMode.INSERTED_IMAGE) {
                // Undoing filter previews on the layer keeps the layer itself, and a second cancel
                // removes it.
                if (insertedImage.changed) {
                    insertedImage.restoreBitmap();
                    resetFully = false;
                }
            } else if (editSession.mode == EditMode.EFFECT_APPLIED_SELECTION) {
                if (EditorState.mainBitmap != null) {
                    EditorState.mainBitmap = BitmapUtil.recycleBitmap(EditorState.mainBitmap);
                    refreshImage();
                }
                editSession.mode = EditMode.DEFAULT_SELECTION;
                resetFully = false;
            }
        }
        if (resetFully) {
            editSession.mode = EditMode.DEFAULT;
            currentEffect = null;
            selectionEffect = null;
            releaseInsertedImage();
            if (EditorState.mainBitmap != null) {
                EditorState.mainBitmap = BitmapUtil.recycleBitmap(EditorState.mainBitmap);
                refreshImage();
            }
            toolsView.toolType = Effect.EffectType.None;
        }
        updateToolbar();
    }

    /**
     * The selected button gets app_color and the others get select_color.
     */
    private void highlightFilter(int viewId, boolean selected) {
        findViewById(viewId).setBackgroundColor(getResources()
                .getColor(selected ? R.color.app_color : R.color.select_color));
    }

    /**
     * Highlights the tapped filter within its group and applies its effect type. For the four
     * Holga buttons it then shows the spacing seek bar with the absolute value of the first range
     * and highlights the tapped one. The seek bar also appears for the insert-image filter.
     */
    public void selectFilter(int id) {
        editSession.clear();
        if (isFilterSelected(id)) {
            Log.e("TAG", "onFilterClicked: ifff");
            applyEffectType(Effect.EffectType.None);
        } else {
            boolean highlighted = true;
            // The four gradient buttons form one exclusive group: exactly one of them gets
            // app_color.
            if (id == R.id.filterGradient ||
                    id == R.id.filterRadialGradient ||
                    id == R.id.filterFourColorGradient ||
                    id == R.id.filterColorize) {
                highlightFilter(R.id.filterGradient, id == R.id.filterGradient);
                highlightFilter(R.id.filterRadialGradient, id == R.id.filterRadialGradient);
                highlightFilter(R.id.filterFourColorGradient, id == R.id.filterFourColorGradient);
                highlightFilter(R.id.filterColorize, id == R.id.filterColorize);
            } else if (id == R.id.filterText ||
                    id == R.id.filterTextShadow ||
                    id == R.id.filterTextOutlineTool ||
                    id == R.id.filterTextD3Effect ||
                    id == R.id.filterTextGlowEffect) {
                highlightFilter(R.id.filterText, id == R.id.filterText);
                highlightFilter(R.id.filterTextShadow, id == R.id.filterTextShadow);
                highlightFilter(R.id.filterTextOutlineTool, id == R.id.filterTextOutlineTool);
                highlightFilter(R.id.filterTextD3Effect, id == R.id.filterTextD3Effect);
                highlightFilter(R.id.filterTextGlowEffect, id == R.id.filterTextGlowEffect);
            } else {
                highlighted = false;
            }
            if (highlighted) {
                applyEffectType(FilterIcons.typeForButton(id));
            }
            applyEffectType(FilterIcons.typeForButton(id));
            Log.e("TAG", "onFilterClicked: elsee");
        }

        // The seek bar reads currentEffect, so the effect chosen above must exist and have at
        // least one range setting.
        if (id == R.id.filterHolga1Right) {
            seekBarLayout.setVisibility(View.VISIBLE);
            seekBarLayout.animate().alpha(1f).setDuration(500).translationY(0f);
            int progress = (int) Math.sqrt(currentEffect.rangeSettings[0].getValue() * currentEffect.rangeSettings[0].getValue());
            spacingSeekBar.setProgress(progress);

            findViewById(R.id.filterHolga1Right).setBackgroundColor(getResources().getColor(R.color.app_color));
            findViewById(R.id.filterHolga1Left).setBackgroundColor(getResources().getColor(R.color.select_color));
            findViewById(R.id.filterHolga2Right).setBackgroundColor(getResources().getColor(R.color.select_color));
            findViewById(R.id.filterHolga2Left).setBackgroundColor(getResources().getColor(R.color.select_color));

        } else if (id == R.id.filterHolga1Left) {
            seekBarLayout.setVisibility(View.VISIBLE);
            seekBarLayout.animate().alpha(1f).setDuration(500).translationY(0f);
            int progress = (int) Math.sqrt(currentEffect.rangeSettings[0].getValue() * currentEffect.rangeSettings[0].getValue());
            spacingSeekBar.setProgress(progress);

            findViewById(R.id.filterHolga1Right).setBackgroundColor(getResources().getColor(R.color.select_color));
            findViewById(R.id.filterHolga1Left).setBackgroundColor(getResources().getColor(R.color.app_color));
            findViewById(R.id.filterHolga2Right).setBackgroundColor(getResources().getColor(R.color.select_color));
            findViewById(R.id.filterHolga2Left).setBackgroundColor(getResources().getColor(R.color.select_color));
        } else if (id == R.id.filterHolga2Right) {
            seekBarLayout.setVisibility(View.VISIBLE);
            seekBarLayout.animate().alpha(1f).setDuration(500).translationY(0f);
            int progress = (int) Math.sqrt(currentEffect.rangeSettings[0].getValue() * currentEffect.rangeSettings[0].getValue());
            spacingSeekBar.setProgress(progress);

            findViewById(R.id.filterHolga1Right).setBackgroundColor(getResources().getColor(R.color.select_color));
            findViewById(R.id.filterHolga1Left).setBackgroundColor(getResources().getColor(R.color.select_color));
            findViewById(R.id.filterHolga2Right).setBackgroundColor(getResources().getColor(R.color.app_color));
            findViewById(R.id.filterHolga2Left).setBackgroundColor(getResources().getColor(R.color.select_color));
        } else if (id == R.id.filterHolga2Left) {
            seekBarLayout.setVisibility(View.VISIBLE);
            seekBarLayout.animate().alpha(1f).setDuration(500).translationY(0f);
            int progress = (int) Math.sqrt(currentEffect.rangeSettings[0].getValue() * currentEffect.rangeSettings[0].getValue());
            spacingSeekBar.setProgress(progress);

            findViewById(R.id.filterHolga1Right).setBackgroundColor(getResources().getColor(R.color.select_color));
            findViewById(R.id.filterHolga1Left).setBackgroundColor(getResources().getColor(R.color.select_color));
            findViewById(R.id.filterHolga2Right).setBackgroundColor(getResources().getColor(R.color.select_color));
            findViewById(R.id.filterHolga2Left).setBackgroundColor(getResources().getColor(R.color.app_color));
        }

        if (id == R.id.filterFileInsertImage) {
            seekBarLayout.setVisibility(View.VISIBLE);
            seekBarLayout.animate().alpha(1f).setDuration(500).translationY(0f);
        }
    }

    /**
     * Handles a toolbar button. The frame stays active only for the random button. The session is
     * cleared, the button group is updated, and then Text reapplies the last text variant while
     * Back resets highlights and confirms the current step.
     */
    public void handleButton(int id) {
        frameActive = (frameActive && (id == R.id.ButtonRandom2));
        editSession.clear();

        updateButtonStates(id);

        if (id == R.id.ButtonText) {
            applyEffectType(textEffectType);
        } else if (id == R.id.ButtonBack) {
            EditorState.previewFlag = true;
            EditorState.previewView = null;
            // The highlight reset runs later on the UI thread, after this handler and
            // handleBackAction have finished.
            new ResetPreviewTask().execute("");

            handleBackAction(true);
        }
        if (frameActive) {
            updateToolbar();
        }
        // Scrolls the filter strip back to its start, so the newly shown group is in view.
        scrollView.pageScroll(View.FOCUS_LEFT);
    }

    /**
     * Routes results by request code. 1000 is the share screen, 1 and 2 with PIPETTE are the color
     * pickers, 5 is the format choice, 9, 11, 12 and 13 are parameter screens for the selection,
     * layer, frame and bubble, 15 is the open chooser, 14 is a URL, 4 commits the preview, 3 and 8
     * are effect parameters, and 1, 2, 6 and 7 are images from the gallery or camera.
     */
    @Override
    public void onActivityResult(int requestCode, int rc, Intent data) {
        super.onActivityResult(requestCode, rc, data);
        if (requestCode == 1000) {
            // A result code of 2 from the share screen closes this editor too.
            if (rc == 2) {
                finish();
                return;
            }
            // Result 323 is passed on to this activity's caller with isShare set and the category
            // copied over.
            if (rc == 323) {
                Intent intent = new Intent();
                intent.putExtra("isShare", true);
                intent.putExtra("isCategory", data.getIntExtra("isCategory", 0));
                setResult(323, intent);
                finish();
                return;
            }
        }
        randomButton.setVisibility(View.VISIBLE);
        Log.e("requestCode:", "" + requestCode);
        Log.e("resultCode:", "" + rc);
        // A gallery result without data means nothing was picked, so the chooser may open again
        // when no picture exists.
        if (requestCode == 1 && data == null) {
            onNoImage();
        }
        if (requestCode == 2 && rc == RESULT_CANCELED) {
            Log.e("Camera......null", "" + (data == null));
            onNoImage();
        }
        if (rc == RESULT_OK && data != null) {
            String res = data.getStringExtra("PIPETTE");

            // Request codes 1 and 2 are also the gallery and camera requests. Only the color
            // picker's result carries PIPETTE, and it ends here, so it never reaches the
            // image-loading branch below.
            if (requestCode == pickColorRequest && res != null && colorIndex >= 0 &&
                    colorIndex < colorButtons.length) {
                if (res.equals("YES")) {
                    finishWithPipette(false);
                } else {
                    colorButtons[colorIndex].setButtonColor(
                            data.getIntExtra("COLOR",
                                    colorButtons[colorIndex].getButtonColor()));
                }
                return;
            } else if (requestCode == pickPaletteRequest && res != null && paletteView != null) {
                if (res.equals("YES")) {
                    finishWithPipette(true);
                    return;
                }
                paletteView.setColorAt(colorIndex,
                        data.getIntExtra("COLOR",
                                paletteView.getColorAt(colorIndex)));
                paletteView.invalidate();
                return;
            }
        }
        // Every branch below needs RESULT_OK, so any other result only hides the spacing seek bar.
        if (rc != RESULT_OK) {
            seekBarLayout.animate().alpha(0f);
            seekBarLayout.setVisibility(View.GONE);
            return;
        }
        // The format ends as JPEG, then saveMode decides whether to save or share.
        if (requestCode == 5) {
            compressFormat = ImageFiles.IMAGE_FORMAT;
            if (data != null) {
                String ext = data.getStringExtra("COMPRESSFORMAT");
                if (ext != null) {
                    ext.equalsIgnoreCase("jpg");
                }

                compressFormat = Bitmap.CompressFormat.JPEG;
                if (saveMode) {
                    saveImage();
                } else {
                    shareImage();
                }
            }
        } else if (requestCode == 9) {
            Log.e("1111111111", ".................");
            // Request 9 loads the selection editor's parameters into the existing selection and
            // refits it without recreating it.
            if (data == null) return;
            if (selectionEffect != null) {
                selectionEffect.loadParams(data.getStringExtra("PARAMETERS"));
                setSelectionMode(false);
            }
        } else if (requestCode == 15) {
            // The chooser's ACTION extra selects the gallery (1) or the camera (2). Any other
            // value does nothing.
            if (data != null) {
                int actionId = data.getIntExtra("ACTION", 0);
                if (actionId == 1) {
                    openGallery();
                } else if (actionId == 2) {
                    openCamera(2);
                }
            }
        } else if (requestCode == 12) {
            // The frame's new parameters take effect when the current effect is reapplied.
            if (data != null && frameEffect != null) {
                frameEffect.loadParams(data.getStringExtra("PARAMETERS"));
                applyCurrentFilter();
            }
        } else if (requestCode == 11) {
            Log.e("2222222", ".................");
            // The layer's parameters change in place, and only a redraw is needed.
            if (data != null) {
                insertedImage.loadParams(data.getStringExtra("PARAMETERS"));
                toolsView.invalidate();
            }
        } else if (requestCode == 13) {
            // Request 13 edits the inner text style of the current speech bubble, so currentEffect
            // must still be a TextBubble.
            if (data != null) {
                TextEffect t = ((TextBubble) currentEffect).styleSettings;
                t.loadParams(data.getStringExtra("PARAMETERS"));
                toolsView.invalidate();
            }
        } else if (requestCode == 14) {
            // The URL result starts DownloadUrlTask with the dialog shown. The task clears the
            // dialog when done.
            progressDialog.show();
            downloadUrl = data.getStringExtra("URL");
            new DownloadUrlTask().execute("");
        } else if (requestCode == 4) {
            commitBitmap(EditorState.previewBitmap);
        } else if (requestCode == 3 || requestCode == 8) {
            if (data != null && currentEffect != null) {
                String params = data.getStringExtra("PARAMETERS");
                // A PIPETTE reply means the user will pick a color from the picture. The slot is
                // stored, and openEditParams applies the color the next time it runs.
                if (params.equals("PIPETTE")) {
                    int pickedIndex = data.getIntExtra("COLOR_INDEX", -1);
                    editSession.colorIndex = pickedIndex;
                    editSession.isPalette = data.getBooleanExtra("IS_PALETTE", false);
                    if (pickedIndex != -1) {
                        showHint(2);
                    }
                } else {
                    // When the parameters screen edited the brush's sub-effect, that effect is
                    // looked up again by the second choice and receives the parameters.
                    // currentEffect keeps its own parameters.
                    if (brushChoice &&
                            currentEffect.type == Effect.EffectType.Effectbrush) {
                        brushEffect = currentEffect.getEffectAt(currentEffect.choiceSettings[1].getSelected());
                        if (brushEffect != null) {
                            brushEffect.loadParams(params);
                            threshold = brushEffect.getActiveValue(threshold);
                            contrast = brushEffect.getFirstValue(contrast);
                            rememberFilterText(brushEffect);
                        }

                        applyCurrentFilter();
                    } else {
                        Log.e("3333333", ".................");
                        currentEffect.loadParams(params);
                        threshold = currentEffect.getActiveValue(threshold);
                        contrast = currentEffect.getFirstValue(contrast);
                        rememberCurrentParams();
                        applyCurrentFilter();
                    }
                }
            }
        } else if (requestCode == 1 || requestCode == 6 ||
                requestCode == 2 || requestCode == 7) {
            Log.e("4444444", ".................");
            String path = null;
            if (requestCode == 1 || requestCode == 6) {
                Log.e("5555555", ".................");
                if (rc == RESULT_OK) {
                    // The picker returns a list of paths, and only the first is used because one
                    // selection is allowed.
                    path = new File((String) ImagePicker.getSelectedPaths(data).get(0)).getAbsolutePath();
                }
            } else if (requestCode == 2 || requestCode == 7) {
                Log.e("6666666", ".................");
                try {
                    // The camera returns no path, so the file created by openCamera is read back
                    // from EditorState.
                    path = EditorState.filePath;
                    if (path == null) {
                        onNoImage();
                    }
                } catch (Exception ex) {
                    Log.e("Errorrrr", "" + (EditorState.filePath == null));
                }
            }
            if (path == null) {
                Log.e("7777777777", ".................");
                return;
            }

            // Requests 6 and 7 insert the image as a layer and leave the main picture and its
            // history alone.
            if (requestCode == 6 || requestCode == 7) {
                Log.e("88888888", ".................");
                insertImage(decodeSampledFile(path), -1);
                Log.e("<<<<<<<<<<<", ">>>>>>>>>>>>>");
            } else if (loadImageFromPath(path)) {
                Log.e(">>>>>>>>>>>>>>>>>>>>", "<<<<<<<<<<<<<<<<<");
                Log.e("999999999", ".................");
                // Records the new original, deletes the file saved for the previous picture, and
                // forgets all remembered effect parameters.
                EditorState.originalPath = path;
                try {
                    if (EditorState.savedPath != null) {
                        ImageFiles.deleteFile(
                                Uri.fromFile(new File(EditorState.savedPath)));
                    }
                } catch (IOException ex3) {
                    ex3.printStackTrace();
                }
                effectParams.clear();
                // A brush or color-accent effect built for the old picture is dropped and the
                // top-level buttons are shown.
                if (currentEffect != null && currentEffect.type != Effect.EffectType.Collage
                        && (currentEffect.type == Effect.EffectType.Effectbrush ||
                        currentEffect.type == Effect.EffectType.ColorAccent)) {
                    brushEffect = null;
                    updateButtonStates(R.id.ButtonBack);
                    updateButtonStates(R.id.ButtonBack);
                }

                updatePreview(true);
            }
        }
        // Finishes by syncing the seek bar with the absolute value of the effect's first range.
        if (currentEffect != null) {
            int progress = (int) Math.sqrt(currentEffect.rangeSettings[0].getValue() * currentEffect.rangeSettings[0].getValue());
            spacingSeekBar.setProgress(progress);
        }
    }

    @Override
    public void onBackPressed() {
        ExitDialog exitDialogAD = new ExitDialog();
        exitDialogAD.build(this);
        exitDialogAD.show();
    }

    /**
     * Hides the seek bar, clears the highlights on the UI thread afterwards, and cancels the
     * pending step through handleBackAction(false).
     */
    public void onCancelClicked(View view) {
        seekBarLayout.animate().alpha(0f).setDuration(500).translationY(0f);
        seekBarLayout.setVisibility(View.GONE);
        EditorState.previewView = null;
        new ResetPreviewTask().execute("");

        handleBackAction(false);
    }

    /**
     * Maps the five color buttons or their labels to slots 0 to 4, the third one through
     * pickPaletteRequest, which is 2. It then opens the color picker with request 1, seeded with
     * the button's color.
     */
    public void onColorClicked(View v) {
        int id = v.getId();
        colorIndex = -1;
        if (id == R.id.textviewcolor1 || id == R.id.buttoncolor1) {
            colorIndex = 0;
        } else if (id == R.id.textviewcolor2 || id == R.id.buttoncolor2) {
            colorIndex = 1;
        } else if (id == R.id.textviewcolor3 || id == R.id.buttoncolor3) {
            colorIndex = pickPaletteRequest;
        } else if (id == R.id.textviewcolor4 || id == R.id.buttoncolor4) {
            colorIndex = 3;
        } else if (id == R.id.textviewcolor5 || id == R.id.buttoncolor5) {
            colorIndex = 4;
        }
        if (colorIndex >= 0 && colorButtons[colorIndex] != null) {
            Intent intent = new Intent(this, ColorPickerActivity.class);
            intent.putExtra("COLOR", colorButtons[colorIndex].getButtonColor());
            startActivityForResult(intent, 1);
        }
    }

    /**
     * Returns the fixed PARAMETERS value to the caller and closes, in the same way
     * finishWithPipette hands back PIPETTE.
     */
    public void onColorsClicked(View v) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("PARAMETERS", "WARHOL_COLORS");
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle(Html.fromHtml("<small>Color Blend</small>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ColorDrawable colorDrawable = new ColorDrawable(
                getResources().getColor(R.color.app_color));
        getSupportActionBar().setBackgroundDrawable(colorDrawable);
        adController = new InterstitialManager(this);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        try {
            SimpleDateFormat dates = new SimpleDateFormat("dd/MM/yyyy");

            Date date11 = dates.parse("3/4/2017");
            Calendar cal = Calendar.getInstance();
            Date date21 = dates.parse(dates.format(cal.getTime()));
            SharedPreferences.Editor editor;
            if (date11.compareTo(date21) <= 0) {
                editor = prefs.edit();
                editor.putBoolean("bool", true);
            } else {
                editor = prefs.edit();
                editor.putBoolean("bool", false);
            }
            editor.apply();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        setContentView(R.layout.activity_main1);

        AdBannerRouter.showBanner(this, findViewById(R.id.ambanner));

        prefs.getBoolean("bool", false);
        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.status_bar_color));

        LinearLayout mainLinearLayout = findViewById(R.id.LinearLayoutScrollView);
        RelativeLayout relativeLayout = findViewById(R.id.buttons);
        paramsLayout = findViewById(R.id.paramsLayout);
        scrollView = findViewById(R.id.horizontalScrollView);

        toolsView = findViewById(R.id.ToolsViewMain);
        toolsView.editor = editSession;
        toolsView.setSingleTapListener(new ToolsSingleTapListener());
        toolsView.setOpenPictureListener(new ToolsOpenPictureListener());
        toolsView.setActionUpListener(new ToolsActionUpListener());

        cancelButton = findViewById(R.id.ButtonCancel);
        doneButton = findViewById(R.id.ButtonDone);
        settingsButton = findViewById(R.id.ButtonSettings);
        collageButton = findViewById(R.id.ButtonCollage2);
        undoButton = findViewById(R.id.ButtonUndo);
        redoButton = findViewById(R.id.ButtonRedo);
        zoomInButton = findViewById(R.id.ButtonZoomIn);
        zoomOutButton = findViewById(R.id.ButtonZoomOut);

        // The progress dialog has no title, a transparent background and cannot be cancelled.
        // Tasks show and dismiss it themselves.
        progressDialog = new Dialog(this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setContentView(R.layout.progress_alert);
        progressDialog.setCancelable(false);
        progressDialog.dismiss();
        int startId = R.id.ButtonBack;
        backButtonLayout = findViewById(R.id.ButtonBack);
        fileOpenLayout = findViewById(R.id.filterFileOpen2);
        RelativeLayout fram = findViewById(R.id.mainLayout);
        RelativeLayout textLayout = findViewById(R.id.TopLayout);
        LinearLayout noFilterLayout = findViewById(R.id.LayoutButtons);
        randomButton = findViewById(R.id.ButtonRandom2);
        BitmapFactory.decodeResource(getResources(), R.drawable.resize_w32);

        new PointF();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenHeight = metrics.heightPixels;
        int screenWidth = metrics.widthPixels;

        Effect.EffectType effectType = Effect.EffectType.None;

        // Starts the open chooser early when no picture exists; onNoImage does nothing once an
        // original path has been recorded.
        if (currentBitmap() == null) {
            onNoImage();
        }

        // Arms every first-use hint for this instance.
        for (int i = 0; i < hintPending.length; ++i) {
            hintPending[i] = true;
        }

        try {
            Intent loadIntent = getIntent();
            String action = loadIntent.getAction();
            String loadType = loadIntent.getType();
            // Intents that are not typed ACTION_VIEW restore effect type, parameters, shared
            // values and the button id from the saved state, then load an imagePath extra if one
            // was passed.
            if (!Intent.ACTION_VIEW.equals(action) || loadType == null) {
                if (savedInstanceState != null) {
                    effectType = (Effect.EffectType) savedInstanceState.get("EFFECTTYPE");
                    effectParams = (HashMap<Effect.EffectType, String>) savedInstanceState.getSerializable("EFFECTPARAMS");
                    threshold = savedInstanceState.getInt("THRESHOLD");
                    contrast = savedInstanceState.getInt("CONTRAST");
                    EditorState.originalPath = (String) (Object) savedInstanceState.getParcelable("ORGIMG_URI");
                    EditorState.savedPath = (String) (Object) savedInstanceState.getParcelable("DSTIMG_URI");
                    selectedButtonId = savedInstanceState.getInt("BUTTONID");
                }
                try {
                    Bundle extras = getIntent().getExtras();
                    if (extras != null) {
                        if (loadImageFromPath(extras.getString("imagePath"))) EditorState.originalPath = extras.getString("imagePath");
                    }
                    updateToolbar();
                    updateButtonStates(selectedButtonId != -1 ?
                            R.id.ButtonBack : selectedButtonId);

                    if (currentBitmap() != null) {
                        setPreviewBitmap(currentBitmap(), true);
                    } else {
                        setPreviewBitmap(currentBitmap(), true);
                        if (effectType != Effect.EffectType.None) {
                            applyEffectType(effectType);
                        }
                    }
                } catch (Exception e) {
                }
                // Allows the blank canvas only after an intent-supplied picture has had its chance
                // to load.
                blankImageAllowed = true;
            }

            // Loads the saved copy, then the original, so a successful original replaces the saved
            // copy. A null path decodes to null and changes nothing.
            loadImageFromPath(EditorState.savedPath);
            loadImageFromPath(EditorState.originalPath);

            // Forgets the saved path so the next permanent save asks ImageFiles for a new file.
            EditorState.savedPath = null;

            updateToolbar();
            updateButtonStates(selectedButtonId == -1 ? selectedButtonId : startId);

            if (currentBitmap() != null) {
                setPreviewBitmap(currentBitmap(), true);
                if (effectType != Effect.EffectType.None) {
                    applyEffectType(effectType);
                }
            } else {
                // Falls back to the newest saved files or the chooser when nothing has loaded.
                openDefaultImage();
                setPreviewBitmap(currentBitmap(), true);
            }
            if (EditorState.resultBitmap == EditorState.thumbBitmap) {
                openDefaultImage();
            }
            blankImageAllowed = true;
            Log.e("Back pressed:", "/////");
        } catch (Exception ex) {
        }

        fileOpenLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("btn_fileopen", "btn_fileopen");
                openGallery();
            }
        });

        backButtonLayout.performClick();

        spacingSeekBar = findViewById(R.id.seekbarSpacing);
        seekBarLayout = findViewById(R.id.seekbarSpacingLayout);
        // The spacing seek bar starts hidden and transparent. Selecting a Holga or insert filter
        // fades it in.
        seekBarLayout.animate().alpha(0f).translationY(0f);
        seekBarLayout.setVisibility(View.GONE);
        if (currentEffect != null) {
            int progress = (int) Math.sqrt(currentEffect.rangeSettings[0].getValue() * currentEffect.rangeSettings[0].getValue());
            spacingSeekBar.setProgress(progress);
        }

        // Applies the value only when the drag ends. Right-hand Holga variants store the progress
        // and left-hand ones store its negative, so 30 becomes -30, and both then recompute the
        // preview. A file insert instead updates the layer on the view directly.
        spacingSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onStopTrackingTouch(DiscreteSeekBar bar) {
                if (currentEffect.type == Effect.EffectType.Holga2Right) {
                    currentEffect.rangeSettings[0].setValue(bar.getProgress());
                    new UpdatePreviewTask().execute("");
                } else if (currentEffect.type == Effect.EffectType.Holga1Right) {
                    currentEffect.rangeSettings[0].setValue(bar.getProgress());
                    new UpdatePreviewTask().execute("");
                } else if (currentEffect.type == Effect.EffectType.Holga1Left) {
                    currentEffect.rangeSettings[0].setValue(-bar.getProgress());
                    new UpdatePreviewTask().execute("");
                } else if (currentEffect.type == Effect.EffectType.Holga2Left) {
                    currentEffect.rangeSettings[0].setValue(-bar.getProgress());
                    new UpdatePreviewTask().execute("");
                } else if (currentEffect.type == Effect.EffectType.FileInsert) {
                    currentEffect.rangeSettings[0].setValue(bar.getProgress());
                    toolsView.setFilter(currentEffect);
                    toolsView.invalidate();
                }
            }

            @Override
            public void onProgressChanged(DiscreteSeekBar bar, int value, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar bar) {
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Frees the layer, preview, undo image and clipboard copy owned here. The committed image is
     * not recycled.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseInsertedImage();
        BitmapUtil.recycleBitmap(EditorState.mainBitmap);
        BitmapUtil.recycleBitmap(undoBitmap);
        BitmapUtil.recycleBitmap(clipboardBitmap);
    }

    /**
     * Hides the seek bar and clears highlights, then commits the current effect through
     * ApplyFilterTask. Nothing is committed while a task runs or when no effect is chosen.
     */
    public void onDoneClicked(View v) {
        try {
            if (new Random().nextInt(3) + 1 == 2) {
                prefs.getBoolean("bool", false);
            }
            seekBarLayout.animate().alpha(0f).setDuration(500).translationY(0f);
            seekBarLayout.setVisibility(View.GONE);
            randomButton.setVisibility(View.GONE);
            EditorState.previewView = null;
            new ResetPreviewTask().execute("");

            paramsShown = false;
            scrollView.setVisibility(View.VISIBLE);
            pickerShown = false;
            textEditing = false;
            // Collage commits show hint 3 the first time.
            if (!isProcessing && currentEffect != null) {
                if (editSession.mode == EditMode.COLLAGE) {
                    showHint(3);
                }
                progressDialog.show();
                new ApplyFilterTask(this).execute("");
                toolsView.invalidate();
            }
        } catch (Exception ex) {
            Log.e("Error:", ex.toString());
        }
    }

    /**
     * Remembers the tapped view so ResetPreviewTask can clear its highlight later, then selects
     * the filter.
     */
    public void onFilterClicked(View v) {
        if (new Random().nextInt(2) + 1 == 2) {
            prefs.getBoolean("bool", false);
        }
        v.getId();
        EditorState.previewView = v;
        EditorState.previewFlag = true;
        Log.e("TAG", "onFilterClicked: " + v.getId());
        selectFilter(v.getId());
    }

    /**
     * While the back toolbar button is visible, the device back key acts as that button. Otherwise
     * it opens the exit dialog. The key is always consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        View view = findViewById(R.id.ButtonBack);
        if (view != null && view.getVisibility() == View.VISIBLE) {
            handleButton(R.id.ButtonBack);
        } else {
            onBackPressed();
        }
        return true;
    }

    /**
     * Tapping back while a result is pending clicks done first, so the result is committed before
     * the group changes.
     */
    public void onMenuClicked(View v) {
        if (v.getId() == R.id.ButtonBack
                && findViewById(R.id.ButtonDone).isShown()) {
            findViewById(R.id.ButtonDone).performClick();
        }
        handleButton(v.getId());
    }

    /**
     * Writes the inline panel's widget values into paramsEffect, serializes the effect, and passes
     * the result straight into onActivityResult with paramsRequestCode, so it takes the same path
     * as a result from the parameters screen. The panel then closes.
     */
    public void onOkClicked(View v) {
        if (new Random().nextInt(3) + 1 == 2) {
            prefs.getBoolean("bool", false);
        }
        randomButton.setVisibility(View.VISIBLE);
        try {
            if (paramsEffect != null) {
                if (paletteView != null && paramsEffect.extraSettings != null
                        && paramsEffect.extraSettings.length > 0 && !paramsEffect.disabled) {
                    paramsEffect.setValues(paletteView.getColors());
                }
                // The step is pickColorRequest, which is 1 as initialized, so each slot is visited
                // until the first -1.
                for (int i = 0; i < 5 && colorIndices[i] != -1; i += pickColorRequest) {
                    ColorProperty prop = paramsEffect.intSettings[colorIndices[i]];
                    if (prop != null && !prop.enabled && colorButtons[i] != null) {
                        prop.setColor(colorButtons[i].getButtonColor());
                    }
                }
                for (int i = 0; i < 5 && flagIndices[i] != -1; i += pickColorRequest) {
                    FlagProperty prop = paramsEffect.boolSettings[flagIndices[i]];
                    if (prop != null && !prop.enabled && flagCheckBoxes[i] != null) {
                        prop.checked = flagCheckBoxes[i].isChecked();
                    }
                }
                for (int i = 0; i < pickColorRequest; i += pickColorRequest) {
                    TextProperty prop = paramsEffect.textSettings[i];
                    if (prop != null && !prop.enabled && textFields[i] != null) {
                        prop.setText(textFields[i].getText().toString());
                    }
                }
                for (int i = 0; i < 4 && rangeIndices[i] != -1; i += pickColorRequest) {
                    RangeProperty prop = paramsEffect.rangeSettings[rangeIndices[i]];
                    if (prop != null && !prop.enabled && rangeSeekBars[i] != null) {
                        // Adds the minimum back, so a bar at 60 with minimum -50 stores 10.
                        prop.setValue(rangeMins[i] + rangeSeekBars[i].getProgress());
                    }
                }
                for (int i = 0; i < 2; i += pickColorRequest) {
                    // The choice whose index equals paramsEffect.index is left as it is.
                    if (i != paramsEffect.index) {
                        ChoiceProperty prop = paramsEffect.choiceSettings[i];
                        if (prop != null && !prop.enabled && choiceSpinners[i] != null) {
                            prop.setSelected(choiceSpinners[i].getSelectedItemPosition());
                        }
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("PARAMETERS", paramsEffect.serialize());
                setResult(RESULT_OK, intent);
                onActivityResult(paramsRequestCode, RESULT_OK, intent);
            }
            paramsLayout.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            Log.e("Erorrrrrr11111:", ex.toString());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_gallery) {
            openGallery();
            return true;
        }
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (id == R.id.action_reset) {
            reloadOriginal();
        } else if (id == R.id.action_save) {
            saveImage();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Chooses the color slot of the tapped pipette button, the third through pickPaletteRequest,
     * and returns to the caller for a pipette pick if the slot has a button.
     */
    public void onPipetteClicked(View v) {
        int id = v.getId();
        colorIndex = -1;
        if (id == R.id.buttonpipette1) {
            colorIndex = colorIndices[0];
        } else if (id == R.id.buttonpipette2) {
            colorIndex = colorIndices[1];
        } else if (id == R.id.buttonpipette3) {
            colorIndex = colorIndices[pickPaletteRequest];
        } else if (id == R.id.buttonpipette4) {
            colorIndex = colorIndices[3];
        } else if (id == R.id.buttonpipette5) {
            colorIndex = colorIndices[4];
        }
        if (colorIndex >= 0 && colorButtons[colorIndex] != null) {
            finishWithPipette(false);
        }
    }

    /**
     * Re-rolls the panel's effect with randomize(false) and refreshes the widgets to show the new
     * values.
     */
    public void onRandomClicked(View v) {
        if (paramsEffect != null) {
            if (new Random().nextInt(3) + 1 == 2) {
                prefs.getBoolean("bool", false);
            }
            paramsEffect.randomize(false);
            updateControls();
        }
    }

    /**
     * Redo is possible only right after an undo. It swaps the images back and re-enables undo.
     */
    public void onRedoClicked(View v) {
        try {
            if (canRedo && undoBitmap != null) {
                Bitmap bitmap = undoBitmap;
                undoBitmap = currentBitmap();
                setCurrentBitmap(bitmap);
                canUndo = true;
                canRedo = false;
                refreshImage();
            }
        } catch (Exception ex) {
            Log.e("Error:", ex.toString());
        }
    }

    public void onReloadClicked(View v) {
        try {
            if (new Random().nextInt(3) + 1 == 2) {
                prefs.getBoolean("bool", false);
            }
            progressDialog.show();
            new ReloadImageTask().execute("");
        } catch (Exception ex) {
            Log.e("Error.....111", ex.toString());
        }
    }

    /**
     * Rebuilds the panel's effect with the same type and variant, giving back its default values,
     * then refreshes the widgets.
     */
    public void onResetClicked(View v) {
        Effect effect = paramsEffect;
        if (effect != null) {
            createParamsEffect(effect.type, effect.offset);
            updateControls();
        }
    }

    /**
     * Stores the effect type (None when empty), remembered parameters, shared values and selected
     * button. onCreate reads them back for intents that are not ACTION_VIEW.
     */
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        bundle.putSerializable("EFFECTTYPE", currentEffect == null ? Effect.EffectType.None : currentEffect.type);
        bundle.putSerializable("EFFECTPARAMS", effectParams);
        bundle.putInt("THRESHOLD", threshold);
        bundle.putInt("CONTRAST", contrast);
        bundle.putInt("BUTTONID", selectedButtonId);
        super.onSaveInstanceState(bundle);
    }

    public void onSelectionClicked(View v) {
        openEffectEditor();
    }

    public void onSettingsClicked(View v) {
        if (new Random().nextInt(3) + 1 == 2) {
            prefs.getBoolean("bool", false);
        }
        editSession.clear();
        openSettings();
    }

    /**
     * Shows the effect's getName() as the title and its name field as the message.
     */
    public void onTipClicked(View v) {
        Effect effect = paramsEffect;
        if (effect != null && effect.hasName()) {
            showAlert(getResources(),
                    paramsEffect.getName(),
                    paramsEffect.name,
                    null);
        }
    }

    /**
     * Swaps the committed image with the undo slot, so the same bitmaps serve redo afterwards.
     * After A then B, undo shows A and holds B, and redo swaps them back.
     */
    public void onUndoClicked(View v) {
        try {
            if (new Random().nextInt(3) + 1 == 2) {
                prefs.getBoolean("bool", false);
            }
            if (canUndo && undoBitmap != null) {
                Bitmap bitmap = undoBitmap;
                undoBitmap = currentBitmap();
                setCurrentBitmap(bitmap);
                canUndo = false;
                canRedo = true;
                refreshImage();
            }
        } catch (Exception ex) {
            Log.e("Error:", ex.toString());
        }
    }

    /**
     * Zooms the view through zoomBy and redraws it. Exceptions are only logged.
     */
    public void onZoomInClicked(View v) {
        try {
            toolsView.zoomBy(125);
            toolsView.invalidate();
        } catch (Exception ex) {
            Log.e("Error:", ex.toString());
        }
    }

    public void onZoomOutClicked(View v) {
        try {
            toolsView.zoomBy(75);
            toolsView.invalidate();
        } catch (Exception ex) {
            Log.e("Error:", ex.toString());
        }
    }

    /**
     * Resets the highlight of all filter buttons
     */
    private class ResetPreviewTask extends AsyncTask<String, Void, String> {
        /**
         * Has no background work. The task only defers the highlight reset to onPostExecute on the
         * UI thread, after the current click handler returns.
         */
        @Override
        protected String doInBackground(String... urls) {
            return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {
            findViewById(R.id.filterFileInsertImage).setBackgroundColor(getResources().getColor(R.color.select_color));
            findViewById(R.id.filterText).setBackgroundColor(getResources().getColor(R.color.select_color));
            findViewById(R.id.filterTextShadow).setBackgroundColor(getResources().getColor(R.color.select_color));
            findViewById(R.id.filterTextOutlineTool).setBackgroundColor(getResources().getColor(R.color.select_color));
            findViewById(R.id.filterTextD3Effect).setBackgroundColor(getResources().getColor(R.color.select_color));
            findViewById(R.id.filterTextGlowEffect).setBackgroundColor(getResources().getColor(R.color.select_color));
            findViewById(R.id.filterHolga1Right).setBackgroundColor(getResources().getColor(R.color.select_color));
            findViewById(R.id.filterHolga1Left).setBackgroundColor(getResources().getColor(R.color.select_color));
            findViewById(R.id.filterHolga2Right).setBackgroundColor(getResources().getColor(R.color.select_color));
            findViewById(R.id.filterHolga2Left).setBackgroundColor(getResources().getColor(R.color.select_color));
            findViewById(R.id.filterGradient).setBackgroundColor(getResources().getColor(R.color.select_color));
            findViewById(R.id.filterRadialGradient).setBackgroundColor(getResources().getColor(R.color.select_color));
            findViewById(R.id.filterFourColorGradient).setBackgroundColor(getResources().getColor(R.color.select_color));
            findViewById(R.id.filterColorize).setBackgroundColor(getResources().getColor(R.color.select_color));

            // Clears the highlight of the last tapped filter view too, when one was recorded.
            View previewView = EditorState.previewView;
            if (previewView != null) {
                previewView.setBackgroundColor(getResources().getColor(R.color.select_color));
            }
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPreExecute() {
        }
    }

    class OkClickListener implements
            DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog,
                            int which) {
        }
    }

    /**
     * Shows the done button as soon as a touch gesture on the view ends.
     */
    class ToolsActionUpListener implements ToolsView.ActionUpListener {
        @Override
        public void onActionUp() {
            doneButton.setVisibility(View.VISIBLE);
        }
    }

    class ToolsOpenPictureListener implements ToolsView.OpenPictureListener {
    }

    /**
     * A single tap on the view opens the current effect's settings.
     */
    class ToolsSingleTapListener implements ToolsView.SingleTapListener {
        @Override
        public void onTap() {
            openSettings();
        }
    }

    /**
     * Saves the current bitmap to the gallery.
     */
    private class SaveImageTask extends AsyncTask<String, Void, String> {
        /**
         * Only marks the result as ready. The write happens in onPostExecute on the UI thread,
         * which saves the preview when there is one and the committed image otherwise.
         */
        @Override
        protected String doInBackground(String... params) {
            try {
                resultReady = true;
            } catch (Exception ex) {
                resultReady = false;
            }
            return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                progressDialog.dismiss();
                Bitmap b;
                if (EditorState.mainBitmap == null) {
                    b = currentBitmap();
                } else {
                    b = EditorState.mainBitmap;
                }
                saveToGallery(thisActivity, b);
            } catch (Exception ex3) {
            }
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPreExecute() {
        }
    }

    /**
     * Reloads the original image in the background
     */
    private class ReloadImageTask extends AsyncTask<String, Void, String> {
        /**
         * Restores the original picture from its path, or the newest saved file when there is
         * none, and deletes the saved copy. The undo flags are cleared, although the old picture
         * stays in undoBitmap.
         */
        @Override
        protected String doInBackground(String... params) {
            try {
                currentEffect = null;
                undoBitmap = currentBitmap();
                EditorState.mainBitmap = BitmapUtil.recycleBitmap(
                        EditorState.mainBitmap);
                if (EditorState.originalPath != null) {
                    loadImageFromPath(EditorState.originalPath);
                } else {
                    openDefaultImage();
                }
                if (EditorState.savedPath != null) ImageFiles.deleteFile(Uri.fromFile(
                        new File(EditorState.savedPath)));
                canUndo = false;
                canRedo = false;
            } catch (Exception ex) {
            }
            return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // Returns to DEFAULT mode and redraws on the UI thread, after the picture was
                // swapped in the background.
                editSession.mode = EditMode.DEFAULT;
                refreshImage();
                progressDialog.dismiss();
            } catch (Exception ex3) {
            }
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPreExecute() {
        }
    }

    /**
     * Applies the current effect to the image and keeps the result
     */
    private class ApplyEffectTask extends AsyncTask<String, Void, String> {
        /**
         * Commits the effect straight into the picture without an intermediate preview. A floating
         * layer is filtered in place instead. Otherwise the selection or the whole image is
         * filtered, the old picture moves to the undo slot, and any preview is freed.
         */
        @Override
        protected String doInBackground(String... urls) {
            try {
                isProcessing = true;
                resultReady = false;

                if (editSession.mode == EditMode.INSERTED_IMAGE) {
                    // Layer mode without a layer falls back to DEFAULT and counts as done, so the
                    // picture is redrawn.
                    if (insertedImage == null) {
                        editSession.mode = EditMode.DEFAULT;
                        resultReady = true;
                    } else {
                        applyToInsertedImage();
                    }
                    return "Executed";
                }
                if (currentEffect != null) {
                    Bitmap preview;
                    if (editSession.isSelection()) {
                        preview = decodeSampledBitmapFor(currentBitmap());
                    } else {
                        preview = filterBitmap(currentBitmap());
                    }
                    // A null result leaves the picture and history untouched and resultReady
                    // false.
                    if (preview != null) {
                        BitmapUtil.recycleBitmap(undoBitmap);
                        undoBitmap = currentBitmap();
                        setCurrentBitmap(preview);
                        EditorState.mainBitmap = BitmapUtil.recycleBitmap(
                                EditorState.mainBitmap);
                        imageChanged = true;
                        canUndo = true;
                        canRedo = false;
                        resultReady = true;
                    }
                }
                return "Executed";
            } catch (Exception ex) {
                isProcessing = false;
                return null;
            }
        }

        /**
         * Collages only redraw. Other modes report to the session and refresh when a new image
         * exists. isProcessing is cleared even if the refresh throws.
         */
        @Override
        protected void onPostExecute(String result) {
            try {
                if (editSession.mode == EditMode.COLLAGE) {
                    toolsView.invalidate();
                } else {
                    editSession.handleResult(false);
                    if (resultReady) {
                        refreshImage();
                    }
                }
            } catch (Exception ex3) {
            }
            isProcessing = false;
            progressDialog.dismiss();
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPreExecute() {
        }
    }

    /**
     * Downloads an image from a URL and opens it.
     */
    private class DownloadUrlTask extends AsyncTask<String, Void, String> {
        /**
         * Downloads into a temporary file named after the last path segment of the URL, so an
         * address ending in /photos/cat.jpg writes cat.jpg. It then loads the file as the new
         * original. A failed download or decode leaves the current picture.
         */
        @Override
        protected String doInBackground(String... urls) {
            try {
                File file = targetFile(true,
                        downloadUrl.substring(downloadUrl.lastIndexOf('/') + 1, downloadUrl.length()),
                        ImageFiles.IMAGE_FORMAT);
                try {
                    if (downloadToStream(downloadUrl, new FileOutputStream(file))) {
                        Uri.fromFile(file);
                        if (loadImageFromPath(file.getAbsolutePath())) {
                            // The downloaded file becomes the original, and the saved path is
                            // cleared, so the next save writes a new file.
                            EditorState.originalPath = file.getAbsolutePath();
                            EditorState.savedPath = null;
                            currentEffect = null;
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            } catch (Exception ex3) {
            }
            return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                editSession.mode = EditMode.DEFAULT;
                updatePreview(true);
                progressDialog.dismiss();
            } catch (Exception ex3) {
            }
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPreExecute() {
        }
    }

    /**
     * Applies the selected effect to the full image when it is confirmed
     */
    private class ApplyFilterTask extends AsyncTask<String, Void, String> {

        public ApplyFilterTask(Context context) {
        }

        /**
         * Produces the final bitmap for the current mode. An unchanged layer is merged into the
         * picture, and a changed one only saves its backup. In EDIT_INSERTED_IMAGE mode the
         * filtered layer is kept for reinsertion. Drawing, text and item effects are rendered onto
         * the picture. The result, or a preview already in mainBitmap, is then committed with
         * undo.
         */
        @Override
        protected String doInBackground(String... params) {
            try {
                isProcessing = true;
                Bitmap b = null;
                if (editSession.mode == EditMode.INSERTED_IMAGE) {
                    Log.e("Aplyyyyyyy: ", "55555555555555");
                    if (insertedImage == null) {
                        editSession.mode = EditMode.DEFAULT;
                    } else if (!insertedImage.changed) {
                        b = insertedImage.filterBitmap(currentBitmap());
                    } else {
                        insertedImage.saveBackup();
                    }
                } else if (editSession.mode == EditMode.EDIT_INSERTED_IMAGE) {
                    // Filters the layer's own bitmap, or the brush image when boolSettings[3] is
                    // checked. The result is reinserted as a new layer instead of being committed.
                    Bitmap help = insertedImage.getBitmap();

                    if (currentEffect.type == Effect.EffectType.Effectbrush ||
                            currentEffect.type == Effect.EffectType.ColorAccent) {
                        if (currentEffect.boolSettings[3].checked) {
                            Log.e("Aplyyyyyyy: ", "99999999");
                            help = toolsView.getEffectImg();
                            if (help != null) {
                                Log.e("Aplyyyyyyy: ", "101010101010");
                                b = currentEffect.filterBitmap(help);
                            }
                        } else {
                            Log.e("Aplyyyyyyy: ", "1212121212");
                            b = currentEffect.filterBitmap(help);
                        }
                    } else {
                        b = currentEffect.filterBitmap(help);
                    }

                    if (b != null) {
                        Log.e("Aplyyyyyyy: ", "1313131313");
                        editedInsertBitmap = b;
                    }
                    return "Executed";
                } else if (currentEffect.isDrawingEffect() || currentEffect.isTextEffect() || currentEffect.isSpeechBubbleEffect() ||
                        currentEffect.isClipArtEffect() || currentEffect.isShapeEffect()) {
                    // A brush with boolSettings[3] checked renders from the view's effect image.
                    // Anything else, or a missing effect image, renders onto the committed
                    // picture.
                    Bitmap help;
                    if ((currentEffect.type == Effect.EffectType.Effectbrush ||
                            currentEffect.type == Effect.EffectType.ColorAccent) &&
                            currentEffect.boolSettings[3].checked &&
                            (help = toolsView.getEffectImg()) != null) {
                        b = currentEffect.filterBitmap(help);
                        Log.e("Aplyyyyyyy: ", "00000000");
                    }
                    if (b == null) {
                        Log.e("Aplyyyyyyy: ", "11111111");
                        b = currentEffect.filterBitmap(currentBitmap());
                    }
                }
                if (b != null) {
                    Log.e("Aplyyyyyyy: ", "333333333");
                    BitmapUtil.recycleBitmap(EditorState.mainBitmap);
                    EditorState.mainBitmap = b;
                    Log.e("Aplyyyyyyy: ", "333333333");
                }

                // Plain filters produce no bitmap here, so the preview made earlier by
                // UpdatePreviewTask is what gets committed.
                if (EditorState.mainBitmap != null) {
                    Log.e("Aplyyyyyyy: ", "444444444444");
                    BitmapUtil.recycleBitmap(undoBitmap);
                    undoBitmap = currentBitmap();
                    setCurrentBitmap(EditorState.mainBitmap);
                    EditorState.mainBitmap = null;
                    currentEffect = null;
                    imageChanged = true;
                    canUndo = true;
                    canRedo = false;
                }
            } catch (Exception ex) {
                isProcessing = false;
            }
            return "Executed";
        }

        /**
         * A layer marked reversed stays in layer mode and shows hint 0 once. An edited layer is
         * reinserted. Other modes report the result and redraw.
         */
        @Override
        protected void onPostExecute(String result) {
            try {
                if (editSession.mode == EditMode.INSERTED_IMAGE) {
                    if (insertedImage != null && insertedImage.reversed) {
                        insertedImage.reversed = false;
                        showHint(0);
                    } else {
                        editSession.mode = EditMode.DEFAULT;
                    }
                } else if (editSession.mode == EditMode.EDIT_INSERTED_IMAGE) {
                    insertImage(editedInsertBitmap, -1);
                } else {
                    editSession.handleResult(false);
                }

                refreshImage();
                progressDialog.dismiss();
            } catch (Exception ex3) {
            }
            isProcessing = false;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPreExecute() {
        }
    }

    /**
     * Computes a preview of the current effect in the background
     */
    private class UpdatePreviewTask extends AsyncTask<String, Void, String> {
        /**
         * Computes a preview without changing the picture or undo history. The result replaces
         * mainBitmap, and the previous preview is freed. The layer, selection and whole-image
         * cases follow ApplyEffectTask.
         */
        @Override
        protected String doInBackground(String... urls) {
            try {
                isProcessing = true;
                resultReady = false;
                if (editSession.mode == EditMode.INSERTED_IMAGE) {
                    if (insertedImage == null) {
                        Log.e("gfgfgfggfgfg:", "..........");
                        editSession.mode = EditMode.DEFAULT;
                        resultReady = true;
                    } else {
                        Log.e("fsdfdsfdsfs:", "..........");
                        applyToInsertedImage();
                    }
                    return "Executed";
                }
                if (currentEffect != null) {
                    Log.e("isSelection():", "...." + editSession.isSelection());
                    Bitmap preview;
                    if (editSession.isSelection()) {
                        preview = decodeSampledBitmapFor(currentBitmap());
                    } else {
                        preview = filterBitmap(currentBitmap());
                    }

                    if (preview != null) {
                        Log.e("oooooooooo:", "..........");
                        BitmapUtil.recycleBitmap(EditorState.mainBitmap);
                        EditorState.mainBitmap = preview;
                        resultReady = true;
                    }
                }
                return "Executed";
            } catch (Exception ex) {
                isProcessing = false;
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // Collage and layer modes only need a redraw, since the view draws those items
                // itself.
                if (editSession.mode == EditMode.COLLAGE ||
                        editSession.mode == EditMode.INSERTED_IMAGE) {
                    toolsView.invalidate();
                    isProcessing = false;
                    progressDialog.dismiss();
                }
                editSession.handleResult(resultReady);
                if (resultReady) {
                    refreshImage();
                }

                isProcessing = false;
                progressDialog.dismiss();
            } catch (Exception ex3) {
                progressDialog.dismiss();
            }

            // Runs outside the try, so currentEffect must be non-null and have a range setting
            // when the task ends. The bar gets the absolute value.
            int progress = (int) Math.sqrt(currentEffect.rangeSettings[0].getValue() * currentEffect.rangeSettings[0].getValue());
            spacingSeekBar.setProgress(progress);
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        /**
         * Shows the dialog here too, because the seek bar listener starts this task directly,
         * without startFilterTask.
         */
        @Override
        protected void onPreExecute() {
            progressDialog.show();
            progressDialog.setCancelable(false);
        }
    }

    /**
     * Prepares the brush effect image in the background
     */
    private class EffectBrushTask extends AsyncTask<String, Void, String> {
        /**
         * Builds the image that the brush paints from. The sub-effect chosen by the second choice
         * filters the layer's bitmap in EDIT_INSERTED_IMAGE mode, or the committed picture
         * otherwise. The result goes to the view, and the brush's mask is cleared.
         */
        @Override
        protected String doInBackground(String... urls) {
            try {
                int id = currentEffect.choiceSettings[1].getSelected();
                Effect.EffectType effectType = currentEffect.getTypeAt(id);

                // Reuses the cached sub-effect while its type is unchanged, so its edited
                // parameters survive. A new type is built and given its remembered parameters.
                if (brushEffect == null || brushEffect.type != effectType) {
                    brushEffect = currentEffect.getEffectAt(id);
                    brushEffect.loadParams(effectParams.get(brushEffect.type));
                }

                if (brushEffect != null) {
                    toolsView.setEffectImg(brushEffect.filterBitmap(editSession.mode ==
                            EditMode.EDIT_INSERTED_IMAGE ? toolsView.getBitmap() :
                            currentBitmap()));
                    ((BrushEffect) currentEffect).maskBitmap = null;
                }
            } catch (Exception ex3) {
            }
            return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                toolsView.invalidate();
                progressDialog.dismiss();
            } catch (Exception ex3) {
            }
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPreExecute() {
        }
    }

    class CancelClickListener implements
            DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog,
                            int which) {
        }
    }
}
