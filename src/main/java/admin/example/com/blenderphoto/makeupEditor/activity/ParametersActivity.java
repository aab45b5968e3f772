/*
 * Shows a dialog docked at the bottom of the screen that edits the settings of one Effect and
 * returns them to the calling activity as a serialized string. onCreate binds fixed UI slots: five
 * range bars, five color buttons, five checkboxes, two spinners, one text field and a palette.
 * loadParameters then builds the Effect from the EFFECT_TYPE and PARAMETERS extras, gives each
 * shown property the next free slot, and hides the rows left over. The slot-to-property maps in
 * intIndices, colorIndices and boolIndices, where -1 ends the used slots, are shared by
 * refreshControls, the write-back in onOkClicked and the round-corner preview path. Results come
 * back as RESULT_OK with a PARAMETERS extra holding the serialized effect, "PIPETTE" or
 * "WARHOL_COLORS", or as RESULT_CANCELED.
 */
package admin.example.com.blenderphoto.makeupEditor.activity;

import admin.example.com.blenderphoto.editor.shape.Effect;
import admin.example.com.blenderphoto.bubble.PresetShapeItem;
import admin.example.com.blenderphoto.bubble.TextBubble;
import admin.example.com.blenderphoto.editor.shape.option.ChoiceProperty;
import admin.example.com.blenderphoto.editor.shape.option.ColorProperty;
import admin.example.com.blenderphoto.editor.shape.option.FlagProperty;
import admin.example.com.blenderphoto.editor.shape.option.RangeProperty;
import admin.example.com.blenderphoto.editor.shape.option.TextProperty;
import admin.example.com.blenderphoto.makeupEditor.circlebutton.CircularButton;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.com.photoblender.R;

public class ParametersActivity extends AppCompatActivity {
    /**
     * The Effect being edited. It stays null when no extras arrive or when Effect.create gives
     * null, and the methods that read it check for null first.
     */
    private Effect filter = null;
    /**
     * The raw PARAMETERS extra. Its second comma-separated field is the offset passed to
     * Effect.create, and the whole string is then handed to loadParams.
     */
    private String parametersString = "";
    /**
     * Index of the color being picked, or -1 for none. Its meaning depends on who set it: a UI
     * color slot in onColorClicked, a property index in onPipetteClicked, and a palette position
     * in PaletteColorListener.
     */
    private int pickedColorIndex = -1;
    /**
     * Outer instance kept for PaletteColorListener, which uses it as the Intent context.
     */
    ParametersActivity activity=this;

    /**
     * Range slot i shows filter.rangeSettings[intIndices[i]]. The first -1 marks the first unused
     * slot, and every loop over the slots stops there.
     */
    private int[] intIndices = new int[5];
    private String[] intNames = new String[5];
    private String[] intDescriptions = new String[5];
    /**
     * Subtracted from a property value to get seek bar progress. It is normally the property
     * minimum, so progress 0 is the minimum. For example, min -50 and value 10 give progress 60,
     * and the label shows -50 + 60 = 10.
     */
    private int[] intOffsets = new int[5];
    private TextView[] intLabels = new TextView[5];
    private ButtonSeekBar[] intSeekBars = new ButtonSeekBar[5];
    /**
     * Same slot mapping for the checkboxes, over filter.boolSettings.
     */
    private int[] boolIndices = new int[5];
    private CheckBox[] boolBoxes = new CheckBox[5];
    private ColorPaletteView palette = null;
    /**
     * Same slot mapping for the color buttons, over filter.intSettings.
     */
    private int[] colorIndices = new int[5];
    private TextView[] colorLabels = new TextView[5];
    private CircularButton[] colorButtons = new CircularButton[5];
    /**
     * The spinners map one to one onto filter.choiceSettings[0] and [1], with no index array.
     */
    private TextView[] listLabels = new TextView[2];
    private Spinner[] listSpinners = new Spinner[2];
    /**
     * The single text field maps onto filter.textSettings[0].
     */
    private EditText[] stringEdits = new EditText[1];
    /**
     * Shows a one-button alert with the given title and message, using the info icon from
     * resources when no icon is passed. DismissListener does nothing, so the dialog closes through
     * the AlertDialog's own button handling.
     */
    public void showTipDialog(Resources resources, String title, String message, Drawable icon)
    {
        //Create the dialog.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        if(icon == null)
            alertDialogBuilder.setIcon(resources.getDrawable(R.drawable.info_icon));
        else
            alertDialogBuilder.setIcon(icon);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setPositiveButton(R.string.ok, new DismissListener());
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }
    /**
     * Pushes the filter's current values into the bound controls after the filter changes under
     * them through randomize or reset. It reuses the slot maps built by loadParameters, so it
     * assumes the same properties are shown.
     */
    private void refreshControls()
    {
        if(this.filter == null)
            return;
        // The palette is refreshed only under the same condition that made it visible in
        // loadParameters.
        if(this.palette != null && this.filter.extraSettings != null && this.filter.extraSettings.length > 0 && !this.filter.disabled)
        {
            this.palette.setColors(this.filter.getValues(-1));
            this.palette.invalidate();
        }
        // Each slot loop stops at the first -1, which loadParameters writes into every unused
        // slot.
        for(int i = 0; i < 5; i++) {
            if(this.colorIndices[i] == -1)
                break;
            ColorProperty property = (ColorProperty)this.filter.intSettings[this.colorIndices[i]];
            if(property != null)
            {
                if(this.colorButtons[i]!= null){
                    this.colorButtons[i].setButtonColor(property.getColor());
                }
            }
        }
        for(int i = 0; i < 5; i++) {
            if(this.boolIndices[i] == -1)
                break;
            FlagProperty property = (FlagProperty)this.filter.boolSettings[this.boolIndices[i]];
            if(property != null && this.boolBoxes[i] != null)
                this.boolBoxes[i].setChecked(property.checked);
        }
        // Placeholder text from the text bubble is shown as an empty field, matching
        // loadParameters.
        for(int i = 0; i < 1; i++) {
            TextProperty property = (TextProperty)this.filter.textSettings[i];
            if(property != null && this.stringEdits[i] != null)
            {
                String text = property.getText();
                if(text.equals(TextBubble.PLACEHOLDER_TEXT))
                    text = "";
                this.stringEdits[i].setText(text);
            }
        }
        for(int i = 0; i < 5; i++) {
            if(this.intIndices[i] == -1)
                break;
            // Name, description and offset are read again because onResetClicked replaces the
            // filter with a new object.
            RangeProperty property = (RangeProperty)this.filter.rangeSettings[this.intIndices[i]];
            if(property != null && this.intLabels[i] != null && this.intSeekBars[i] != null) {
                this.intNames[i] = property.getName();
                this.intDescriptions[i] = property.getDescription();
                this.intOffsets[i] = property.getMin();
                int val = property.getValue();
                // This label puts a space before the value. If the setProgress below changes the
                // progress, the attached seek listener overwrites it with its own "name: offset +
                // progress" text.
                this.intLabels[i].setText(this.intNames[i] + " " + val + this.intDescriptions[i]);
                // Slot 0 of the left Holgas maps as in loadParameters: the offset is min + 100 and
                // the bar shows |(|val|) - offset|, which onOkClicked turns back into -(offset + progress).
                if ((this.filter.type==Effect.EffectType.Holga1Left || this.filter.type==Effect.EffectType.Holga2Left) && i==0){
                    this.intOffsets[i] = property.getMin()+100;
                    // For example, min 0 and value 40 give offset 100 and progress |40 - 100| =
                    // 60.
                    int newt=Math.abs(Math.abs(val)-this.intOffsets[i]);

                    Log.e("Progreass:",newt+"");
                    this.intSeekBars[i].setProgress(newt);
                }else {
                    // All other slots use progress = value - min.
                    this.intSeekBars[i].setProgress(val - this.intOffsets[i]);
                }
            }
        }
        // Only spinners whose property has enabled false are updated, because only those were set
        // up in loadParameters.
        for(int i = 0; i < 2; i++) {
            ChoiceProperty property = (ChoiceProperty)this.filter.choiceSettings[i];
            if(property != null && !property.enabled && this.listSpinners[i] != null)
            {
                this.listSpinners[i].setSelection(property.getSelected());
            }
        }
    }
    /**
     * Binds the fixed slot views. It must run after setContentView and before loadParameters,
     * which writes into these arrays. Code that uses the palette checks it for null.
     */
    private void bindViews()
    {
        this.intLabels[0] = findViewById(R.id.textviewint1);
        this.intLabels[1] = findViewById(R.id.textviewint2);
        this.intLabels[2] = findViewById(R.id.textviewint3);
        this.intLabels[3] = findViewById(R.id.textviewint4);
        this.intLabels[4] = findViewById(R.id.textviewint5);
        this.intSeekBars[0] = findViewById(R.id.seekbar1);
        this.intSeekBars[1] = findViewById(R.id.seekbar2);
        this.intSeekBars[2] = findViewById(R.id.seekbar3);
        this.intSeekBars[3] = findViewById(R.id.seekbar4);
        this.intSeekBars[4] = findViewById(R.id.seekbar5);
        this.palette = findViewById(R.id.colorpalette1);
        this.colorLabels[0] = findViewById(R.id.textviewcolor1);
        this.colorLabels[1] = findViewById(R.id.textviewcolor2);
        this.colorLabels[2] = findViewById(R.id.textviewcolor3);
        this.colorLabels[3] = findViewById(R.id.textviewcolor4);
        this.colorLabels[4] = findViewById(R.id.textviewcolor5);
        this.colorButtons[0] = findViewById(R.id.buttoncolor1);
        this.colorButtons[1] = findViewById(R.id.buttoncolor2);
        this.colorButtons[2] = findViewById(R.id.buttoncolor3);
        this.colorButtons[3] = findViewById(R.id.buttoncolor4);
        this.colorButtons[4] = findViewById(R.id.buttoncolor5);

        this.boolBoxes[0] = findViewById(R.id.checkboxbool1);
        this.boolBoxes[1] = findViewById(R.id.checkboxbool2);
        this.boolBoxes[2] = findViewById(R.id.checkboxbool3);
        this.boolBoxes[3] = findViewById(R.id.checkboxbool4);
        this.boolBoxes[4] = findViewById(R.id.checkboxbool5);
        this.listLabels[0] = findViewById(R.id.textviewlist1);
        this.listLabels[1] = findViewById(R.id.textviewlist2);
        this.listSpinners[0] = findViewById(R.id.spinner1);
        this.listSpinners[1] = findViewById(R.id.spinner2);
        this.stringEdits[0] = findViewById(R.id.edittextstring1);
    }
    /**
     * Reads the extras, builds and loads the filter, and fills or hides each slot row. Without
     * extras nothing is set up and filter stays null.
     */
    private void loadParameters() {
        // Offset for Effect.create. It stays 0 when PARAMETERS has fewer than two comma fields;
        // for "a,3,b" it becomes 3.
        int type1=0;
        Bundle extras = getIntent().getExtras();
        if(extras != null)
        {
            Effect.EffectType type = (Effect.EffectType) extras.getSerializable("EFFECT_TYPE");
            this.parametersString = extras.getString("PARAMETERS");
            String paramsParts[] = this.parametersString.split(",");
            if(paramsParts.length >= 2)
                type1 = Integer.parseInt(paramsParts[1]);
            // createFilter makes the Effect, and loadParams then applies the full parameter string
            // to it.
            this.createFilter(type, type1);
            if(this.filter != null)
            {
                this.filter.loadParams(this.parametersString);
                Log.e("this.filter2.getName():",this.filter.getName()+"");
                // Portrait effects show the colors button, handled by onColorsClicked, in place of
                // the tip button. Other effects show the tip button only when the filter has a
                // name.
                if(this.filter.isPortraitEffect())
                {
                    findViewById(R.id.buttoncolors).setVisibility(View.VISIBLE);
                    findViewById(R.id.buttonfiltertip).setVisibility(View.GONE);
                }
                else
                {
                    findViewById(R.id.buttoncolors).setVisibility(View.GONE);
                    findViewById(R.id.buttonfiltertip).setVisibility(this.filter.hasName() ? View.VISIBLE : View.GONE);
                }
                // A filter.index below 0 hides the path list row. When it is 0 or more,
                // onOkClicked skips writing back the choice slot with that number.
                if(this.filter.index < 0)
                {
                    findViewById(R.id.linearlayoutpathlist1).setVisibility(View.GONE);
                }
                else
                {
                    if(!this.filter.isClipArtEffect() && !this.filter.isSpeechBubbleEffect())
                        this.filter.isShapeEffect();
                    if(this.filter.isShapeEffect() || this.filter.type == Effect.EffectType.ShapeCutout)
                    {
                        PresetShapeItem filter = new PresetShapeItem(Effect.EffectType.Shape1, null);
                    }
                    else if(this.filter.isSpeechBubbleEffect())
                    {
                        TextBubble filter = new TextBubble(this, Effect.EffectType.SpeechBubble, null);
                    }
                    else if(type == Effect.EffectType.ToolsMagicPen || type == Effect.EffectType.ClipArtBackground || type == Effect.EffectType.ClipArt2 || type == Effect.EffectType.ValentineStripes)
                    {
                        // Only the local type changes here. The later checks in this method
                        // compare against it, while the filter keeps its own type.
                        type = Effect.EffectType.ClipArt1;
                    }
                }
                if(this.palette != null)
                {
                    // The palette appears only when the filter has extra settings and is not
                    // disabled. Its colors come from getValues(-1), and changing one opens the
                    // color picker through PaletteColorListener.
                    if(this.filter.extraSettings != null && this.filter.extraSettings.length > 0 && !this.filter.disabled)
                    {
                        this.palette.setColors(this.filter.getValues(-1));
                        this.palette.setVisibility(View.VISIBLE);
                        this.palette.setOnColorChangedEventListener(new PaletteColorListener());
                    }
                    else
                    {
                        this.palette.setVisibility(View.GONE);
                    }
                }
                // Counts the color slots filled so far, starting at -1 for none. The same variable
                // is reused as the counter for the checkboxes and ranges below.
                int currentColor = -1;
                ColorProperty colorProperty;
                // Scans the first ten color properties and gives each one with enabled false the
                // next slot. A sixth such property brings the counter to 5 and stops the scan.
                for(int i = 0; i < 10; i++) {
                    colorProperty = this.filter.intSettings[i];
                    if (colorProperty != null && !colorProperty.enabled) {
                        currentColor++;
                        if (currentColor >= this.colorIndices.length)
                            break;
                        this.colorIndices[currentColor] = i;
                        this.colorLabels[currentColor].setText(colorProperty.getName());

                        // This stored color value is shown with a fixed blue instead.
                        if(colorProperty.getColor()==7722014){
                            // onOkClicked saves the button's color, so confirming stores this
                            // substituted value rather than the stored one.
                            this.colorButtons[currentColor].setButtonColor(-16749057);
                        }else {
                            this.colorButtons[currentColor].setButtonColor(colorProperty.getColor());
                        }
                        Log.e("buttonColor:"+currentColor,""+colorProperty.getColor());
                    }
                }
                LinearLayout currentLayout;
                // Marks each unused slot -1 and hides its row. After a break the counter is 5, so
                // nothing is hidden; with no color properties, all five rows are hidden.
                for(int i = currentColor + 1; i < this.colorIndices.length; i++) {
                    this.colorIndices[i] = -1;
                    currentLayout = null;

                    if(i == 0) {
                        currentLayout = findViewById(R.id.linearlayoutcolorpar1);
                    } else if(i == 1) {
                        currentLayout = findViewById(R.id.linearlayoutcolorpar2);
                    } else if(i == 2) {
                        currentLayout = findViewById(R.id.linearlayoutcolorpar3);
                    } else if(i == 3) {
                        currentLayout = findViewById(R.id.linearlayoutcolorpar4);
                    } else if(i == 4) {
                        currentLayout = findViewById(R.id.linearlayoutcolorpar5);
                    } else
                        continue;
                    currentLayout.setVisibility(View.GONE);
                }
                FlagProperty property;
                currentColor = -1;
                // Same filling for up to five of the first twenty flag properties, each shown with
                // its name and checked state.
                for(int i = 0; i < 20; i++) {
                    property = this.filter.boolSettings[i];

                    if(property != null && !property.enabled) {
                        currentColor++;
                        if(currentColor >= this.boolIndices.length)
                            break;
                        this.boolIndices[currentColor] = i;
                        this.boolBoxes[currentColor].setText(property.getName());
                        this.boolBoxes[currentColor].setChecked(property.checked);
                    }
                }
                for(int i = currentColor + 1; i < this.boolIndices.length; i++) {
                    this.boolIndices[i] = -1;

                    currentLayout = null;
                    if(i == 0) {
                        currentLayout = findViewById(R.id.linearlayoutboolpar1);
                    } else if(i == 1) {
                        currentLayout = findViewById(R.id.linearlayoutboolpar2);
                    } else if(i == 2) {
                        currentLayout = findViewById(R.id.linearlayoutboolpar3);
                    } else if(i == 3) {
                        currentLayout = findViewById(R.id.linearlayoutboolpar4);
                    } else if(i == 4) {
                        currentLayout = findViewById(R.id.linearlayoutboolpar5);
                    } else
                        continue;
                    currentLayout.setVisibility(View.GONE);
                }
                // A spinner row is hidden when its property is null or enabled. Otherwise
                // SpinnerHelper fills it with the options, the current selection and the visible
                // list.
                for(int i = 0; i < 2; i++) {
                    ChoiceProperty property2 = (ChoiceProperty) this.filter.choiceSettings[i];

                    if(property2 == null || property2.enabled) {
                        currentLayout = null;
                        if(i == 0) {
                            currentLayout = findViewById(R.id.linearlayoutlistpar1);
                        } else if(i == 1) {
                            currentLayout = findViewById(R.id.linearlayoutlistpar2);
                        } else
                            continue;
                        currentLayout.setVisibility(View.GONE);
                    } else
                    {
                        SpinnerHelper.setupSpinner(this, this.listSpinners[i], property2.getSelected(), property2.options, property2.visible);
                        this.listLabels[i].setText(property2.getName());
                    }

                }
                TextProperty textProperty;
                // The text row follows the same rule, and placeholder text becomes an empty field.
                for(int i = 0; i < 1; i++) {
                    textProperty = this.filter.textSettings[i];

                    if(textProperty == null || textProperty.enabled) {
                        if(i == 0) {
                            currentLayout = findViewById(R.id.linearlayoutstringpar1);
                            currentLayout.setVisibility(View.GONE);
                        }
                    } else
                    {
                        String value = textProperty.getText();
                        if(value.equals(TextBubble.PLACEHOLDER_TEXT))
                            value = "";
                        this.stringEdits[i].setText(value);
                    }
                }
                RangeProperty rangeProperty;
                currentColor = -1;
                // Fills up to five range slots from the first twenty range properties. The bar
                // runs from 0 to max - min, and progress is value - min; for example, min -50, max
                // 50 and value 10 give bar max 100 and progress 60.
                for(int i = 0; i < 20; i++) {
                    rangeProperty = this.filter.rangeSettings[i];
                    if(rangeProperty != null && !rangeProperty.enabled)
                    {
                        currentColor++;
                        if(currentColor >= this.intIndices.length)
                            break;
                        this.intIndices[currentColor] = i;
                        this.intNames[currentColor] = rangeProperty.getName();
                        this.intDescriptions[currentColor] = rangeProperty.getDescription();
                        this.intOffsets[currentColor] = rangeProperty.getMin();
                        int val = rangeProperty.getValue();
                        Log.e("**************val:**************",""+val);
                        this.intLabels[currentColor].setText(this.intNames[currentColor] +  ": " + val + this.intDescriptions[currentColor]);
                        this.intSeekBars[currentColor].setMax(rangeProperty.getMax() - this.intOffsets[currentColor]);
                        this.intSeekBars[currentColor].setProgress(val - this.intOffsets[currentColor]);

                        // Each slot gets its own listener class because each listener updates one
                        // fixed label index. Only slot 0 of Holga1Left and Holga2Left gets the
                        // special mapping below.
                        if(currentColor == 0) {
                            int progress;
                            if (type == Effect.EffectType.Holga1Left){
                                int rangeProperty1=rangeProperty.getValue()*rangeProperty.getValue();
                                // Squaring and then taking the root yields the absolute value, so
                                // a value of -30 shows as 30 in the label.
                                int newt=(int)Math.sqrt(rangeProperty1);
                                this.intLabels[currentColor].setText(this.intNames[currentColor] +  ": " + newt + this.intDescriptions[currentColor]);

                                // The offset moves to min + 100 and the bar max works out to max -
                                // min. For example, min 0, max 100 and value -30 give offset 100,
                                // bar max 100 and progress |30 - 100| = 70.
                                this.intOffsets[currentColor] = rangeProperty.getMin()+100;
                                this.intSeekBars[currentColor].setMax(rangeProperty.getMax() - this.intOffsets[currentColor]+100);
                                progress = (int)Math.sqrt((newt-intOffsets[currentColor])*(newt-intOffsets[currentColor]));

                                Log.e("Progressssss........:",progress+"");
                                this.intSeekBars[currentColor].setProgress(progress);

                            }else  if (type == Effect.EffectType.Holga2Left){
                                // Holga2Left repeats the Holga1Left mapping step for step.
                                int rangeProperty1=rangeProperty.getValue()*rangeProperty.getValue();
                                int newt=(int)Math.sqrt(rangeProperty1);
                                this.intLabels[currentColor].setText(this.intNames[currentColor] +  ": " + newt + this.intDescriptions[currentColor]);
                                this.intOffsets[currentColor] = rangeProperty.getMin()+100;
                                this.intSeekBars[currentColor].setMax(rangeProperty.getMax() - this.intOffsets[currentColor]+100);
                                progress = (int)Math.sqrt((newt-intOffsets[currentColor])*(newt-intOffsets[currentColor]));

                                Log.e("Progressssss........:",progress+"");
                                this.intSeekBars[currentColor].setProgress(progress);

                            }else
                            {
                                // Sets the same max and progress as the generic lines just above.
                                this.intSeekBars[currentColor].setMax(rangeProperty.getMax() - this.intOffsets[currentColor]);
                                this.intSeekBars[currentColor].setProgress(val - this.intOffsets[currentColor]);
                            }
                            this.intSeekBars[currentColor].setOnSeekBarChangeListener(new IntSeekListener0());
                        }else if(currentColor == 1)
                        {
                            this.intSeekBars[currentColor].setOnSeekBarChangeListener(new IntSeekListener1());
                        }
                        else if(currentColor == 2)
                        {
                            this.intSeekBars[currentColor].setOnSeekBarChangeListener(new IntSeekListener2());
                        }
                        else if(currentColor == 3)
                        {
                            this.intSeekBars[currentColor].setOnSeekBarChangeListener(new IntSeekListener3());
                        }
                        else if(currentColor == 4)
                        {
                            this.intSeekBars[currentColor].setOnSeekBarChangeListener(new IntSeekListener4());
                        }
                    }
                }
                // Marks unused range slots -1 and hides their rows, as for the colors.
                for(int i = currentColor + 1; i < this.intIndices.length; i++) {
                    this.intIndices[i] = -1;
                    currentLayout = null;
                    if(i == 0)
                    {
                        currentLayout = findViewById(R.id.linearlayoutintpar1);
                    }
                    else if(i == 1)
                    {
                        currentLayout = findViewById(R.id.linearlayoutintpar2);
                    }
                    else if(i == 2)
                    {
                        currentLayout = findViewById(R.id.linearlayoutintpar3);
                    }
                    else if(i == 3)
                    {
                        currentLayout = findViewById(R.id.linearlayoutintpar4);
                    }
                    else if(i == 4)
                    {
                        currentLayout = findViewById(R.id.linearlayoutintpar5);
                    }
                    else
                        continue;
                    currentLayout.setVisibility(View.GONE);
                }
            }

            // For a round-corner preview, apply the current values right away and close.
            if (type==Effect.EffectType.RoundCorner && EditorState.previewFlag){
                // Clearing the shared flag first means a later open of this dialog shows it
                // normally unless the flag is set again.
                EditorState.previewFlag=false;
                try {
                    Effect filter=this.filter;
                    // These static views of ColorMainActivity are made visible again, as
                    // onOkClicked also does.
                    ColorMainActivity.randomButton.setVisibility(View.VISIBLE);
                    ColorMainActivity.scrollView.setVisibility(View.VISIBLE);
                    if (filter == null) {
                        setResult(RESULT_CANCELED);
                    }
                    else {
                        // Copies the controls back into the filter as onOkClicked does, except
                        // that every range slot, including Holga slot 0, stores offset + progress.
                        if (palette != null && filter.extraSettings != null && filter.extraSettings.length > 0 && !filter.disabled) {
                            filter.setValues(palette.getColors());
                        }

                        ColorProperty cp;
                        for (int i = 0; i < 5; i++) {
                            if (colorIndices[i] == -1)
                                break;
                            cp = (ColorProperty) filter.intSettings[colorIndices[i]];
                            if (cp != null && !cp.enabled && colorButtons[i]!= null) {
                                cp.setColor(colorButtons[i].getButtonColor());
                            }
                        }
                        FlagProperty fp;
                        for (int i = 0; i < 5; i++) {
                            if (boolIndices[i] == -1)
                                break;
                            fp = (FlagProperty) filter.boolSettings[boolIndices[i]];
                            if (fp != null && !fp.enabled && boolBoxes[i] != null) {
                                fp.checked = boolBoxes[i].isChecked();
                            }
                        }
                        TextProperty txtp;
                        for (int i = 0; i < 1; i++) {
                            txtp = (TextProperty) filter.textSettings[i];
                            if (txtp != null && !txtp.enabled && stringEdits[i] != null) {
                                txtp.setText(stringEdits[i].getText().toString());
                            }
                        }
                        RangeProperty rp;
                        // intIndices has 5 entries; the loop leaves at the -1 entry or after the
                        // fifth.
                        for (int i = 0; i < 5; i++) {
                            if (intIndices[i] == -1)
                                break;
                            rp = (RangeProperty) filter.rangeSettings[intIndices[i]];
                            if (rp != null && !rp.enabled && intSeekBars[i] != null) {
                                rp.setValue(intOffsets[i] + intSeekBars[i].getProgress());
                            }
                        }
                        ChoiceProperty cp2;
                        for (int i = 0; i < 2; i++) {
                            if (i == filter.index)
                                continue;
                            cp2 = (ChoiceProperty) filter.choiceSettings[i];
                            if (cp2 != null && !cp2.enabled && listSpinners[i] != null) {
                                cp2.setSelected(listSpinners[i].getSelectedItemPosition());
                            }
                        }
                        Log.e(" this.seekBarInt[3]:",intSeekBars[3].getProgress()+"");
                        Log.e(" this.seekBarInt[4]:",intSeekBars[4].getProgress()+"");
                        // The result carries the serialized filter in the same extra that
                        // onOkClicked uses.
                        Intent data = new Intent();
                        data.putExtra("PARAMETERS",  filter.serialize());
                        setResult(RESULT_OK, data);
                    }
                    // finish is called from within onCreate, so the activity ends without waiting
                    // for input.
                    finish();
                }catch (Exception e){Log.e("Erorrrrrr11111:",e.toString());
                Log.e(" this.seekBarInt[4]:",intSeekBars[4].getProgress()+"");
                setResult(RESULT_CANCELED);
                finish();
                }
            }
            // This line runs whether or not a filter was created; with none there is no name.
            String name=this.filter != null ? this.filter.getName() : "";
            if(name.equals("Posterize"))
            {

            }

        }
    }
    /**
     * Replaces filter with a new Effect for the type and offset. onResetClicked relies on this to
     * restore settings, and loadParameters checks the result for null.
     */
    private void createFilter(Effect.EffectType type, int offset) {
        this.filter = Effect.create(this, type, offset, null);
    }
    /**
     * Closes the dialog with a pipette request in place of settings. COLOR_INDEX carries
     * pickedColorIndex, and IS_PALETTE tells whether the request came from the palette. A caller
     * reading PARAMETERS has to tell "PIPETTE" apart from serialized settings.
     */
    private void openPipette(boolean fromPalette)
    {
        Intent data = new Intent();
        data.putExtra("PARAMETERS", "PIPETTE");
        data.putExtra("COLOR_INDEX", this.pickedColorIndex);
        data.putExtra("IS_PALETTE", fromPalette);
        setResult(RESULT_OK, data);
        finish();
    }
    /**
     * Handles ColorPickerActivity results. Request 1 comes from onColorClicked and updates that
     * slot's button; request 2 comes from the palette listener and updates the palette entry. A
     * PIPETTE extra of "YES" forwards to openPipette instead, keeping pickedColorIndex. Any
     * exception is logged and ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {try{
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK && data != null)
        {
            String pipette = data.getStringExtra("PIPETTE");
            // The bounds check keeps an index of -1 or one beyond the five buttons from reaching
            // colorButtons.
            if(requestCode == 1 && this.pickedColorIndex >= 0 && this.pickedColorIndex < this.colorButtons.length)
            {
                // Otherwise the button takes the returned COLOR, or keeps its current color when
                // that extra is missing.
                if(pipette.equals("YES"))
                    openPipette(false);
                else
                    this.colorButtons[this.pickedColorIndex].setButtonColor(data.getIntExtra("COLOR", this.colorButtons[this.pickedColorIndex].getButtonColor()));
            }
            else if(requestCode == 2 && this.palette != null)
            {
                if(pipette.equals("YES"))
                    openPipette(true);
                else
                {
                    // Same for the palette entry at pickedColorIndex; invalidate then redraws the
                    // palette.
                    this.palette.setColorAt(this.pickedColorIndex, data.getIntExtra("COLOR", this.palette.getColorAt(this.pickedColorIndex)));
                    this.palette.invalidate();
                }
            }
        }
    }catch (Exception e){Log.e("Erorrrrrr:",e.toString());}
    }
    /**
     * Discards all edits; the filter is never serialized on this path.
     */
    @SuppressWarnings({"UnusedParameters"})
    public void onCancelClicked(View view)
    {
        setResult(RESULT_CANCELED);
        finish();
    }
    /**
     * Either the label or the button of a color row opens ColorPickerActivity for that slot with
     * its current color. onActivityResult applies the pick under request code 1, and ids that
     * match no row leave the index at -1 and open nothing.
     */
    @SuppressWarnings({"UnusedParameters"})
    public void onColorClicked(View view)
    {
        int id = view.getId();

        this.pickedColorIndex = -1;
        if(id == R.id.textviewcolor1 || id == R.id.buttoncolor1)
            this.pickedColorIndex = 0;
        else if(id == R.id.textviewcolor2 || id == R.id.buttoncolor2)
            this.pickedColorIndex = 1;
        else if(id == R.id.textviewcolor3 || id == R.id.buttoncolor3)
            this.pickedColorIndex = 2;
        else if(id == R.id.textviewcolor4 || id == R.id.buttoncolor4)
            this.pickedColorIndex = 3;
        else if(id == R.id.textviewcolor5 || id == R.id.buttoncolor5)
            this.pickedColorIndex = 4;

        if(this.pickedColorIndex >= 0 && this.colorButtons[this.pickedColorIndex] != null)
        {
            Intent intent = new Intent(this, ColorPickerActivity.class);
            intent.putExtra("COLOR", this.colorButtons[this.pickedColorIndex].getButtonColor());
            startActivityForResult(intent, 1);
        }
    }
    /**
     * Ends with "WARHOL_COLORS" in place of settings. Its button is shown only for portrait
     * effects.
     */
    @SuppressWarnings({"UnusedParameters"})
    public void onColorsClicked(View view)
    {
        Intent data = new Intent();
        data.putExtra("PARAMETERS",  "WARHOL_COLORS");
        setResult(RESULT_OK, data);
        finish();
    }
    /**
     * Sets up the dialog: requests the window feature, loads the layout and views, fills them from
     * the extras, then docks the window.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView.
        supportRequestWindowFeature(1);
        // Touches outside do not close the dialog, so it ends only through its own buttons or the
        // preview path.
        setFinishOnTouchOutside(false);
        setContentView(R.layout.activity_parameters);
        bindViews();
        // loadParameters may already have called finish in the round-corner preview case; the
        // window setup below still runs.
        loadParameters();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Window window = getWindow();
        WindowManager.LayoutParams wmlp = window.getAttributes();
        // Docks the window at the bottom, full width, with y lifting it 140 pixels above the
        // bottom edge.
        wmlp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        wmlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wmlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wmlp.y=140;
        window.setAttributes(wmlp);
    }
    /**
     * Copies every shown control back into the filter, serializes it into PARAMETERS and returns
     * RESULT_OK. With no filter, or if any step throws, it returns RESULT_CANCELED. It first makes
     * ColorMainActivity's static random button and scroll view visible.
     */
    @SuppressWarnings({"UnusedParameters"})
    public void onOkClicked(View view)
    {try {
        ColorMainActivity.randomButton.setVisibility(View.VISIBLE);
        ColorMainActivity.scrollView.setVisibility(View.VISIBLE);
        if (this.filter == null) {
            setResult(RESULT_CANCELED);
        } else {
            // Palette colors are saved only if the palette was shown.
            if (this.palette != null && this.filter.extraSettings != null && this.filter.extraSettings.length > 0 && !this.filter.disabled) {
                this.filter.setValues(this.palette.getColors());
            }

            ColorProperty cp;
            // Each slot writes only to the property index recorded for it, stopping at the first
            // unused slot.
            for (int i = 0; i < colorIndices.length; i++) {
                if (colorIndices[i] == -1)
                    break;
                cp = (ColorProperty) this.filter.intSettings[colorIndices[i]];
                if (cp != null && !cp.enabled && colorButtons[i]!= null) {
                    cp.setColor(colorButtons[i].getButtonColor());
                }
            }
            FlagProperty fp;
            for (int i = 0; i < boolIndices.length; i++) {
                if (boolIndices[i] == -1)
                    break;
                fp = (FlagProperty) this.filter.boolSettings[boolIndices[i]];
                if (fp != null && !fp.enabled && boolBoxes[i] != null) {
                    fp.checked = boolBoxes[i].isChecked();
                }
            }
            TextProperty txtp;
            for (int i = 0; i < stringEdits.length; i++) {
                txtp = (TextProperty) this.filter.textSettings[i];
                if (txtp != null && !txtp.enabled && stringEdits[i] != null) {
                    txtp.setText(stringEdits[i].getText().toString());
                }
            }
            RangeProperty rp;
            // Generic slots store offset + progress; for example, offset -50 and progress 60 store
            // 10.
            for (int i = 0; i < intIndices.length; i++) {
                if (intIndices[i] == -1)
                    break;
                rp = (RangeProperty) this.filter.rangeSettings[intIndices[i]];
                if (rp != null && !rp.enabled && intSeekBars[i] != null)
                {
                    // This undoes the slot 0 Holga1Left/Holga2Left mapping from loadParameters,
                    // storing the negated offset + progress.
                    if ((this.filter.type == Effect.EffectType.Holga1Left || this.filter.type == Effect.EffectType.Holga2Left) && i==0) {

                        // For example, offset 100 and progress 20 store -120.
                        rp.setValue(-1*(intOffsets[i] + intSeekBars[i].getProgress()));
                        Log.e("Okkkkkkkkkk:",""+(-1*(intOffsets[i] + intSeekBars[i].getProgress())));
                    }
                    else
                    {
                        Log.e("Else:"+i,""+(intOffsets[i] + intSeekBars[i].getProgress()));
                        rp.setValue(intOffsets[i] + intSeekBars[i].getProgress());
                    }
                }
            }
            ChoiceProperty cp2;
            // The choice slot whose number equals filter.index is left unchanged. When
            // filter.index is below 0, both slots are written.
            for (int i = 0; i < 2; i++) {
                if (i == this.filter.index)
                    continue;
                cp2 = (ChoiceProperty) this.filter.choiceSettings[i];
                if (cp2 != null && !cp2.enabled && listSpinners[i] != null) {
                    cp2.setSelected(listSpinners[i].getSelectedItemPosition());
                }
            }
            Intent data = new Intent();

            data.putExtra("PARAMETERS", this.filter.serialize());
            setResult(RESULT_OK, data);
        }
        // finish runs on both branches, so the dialog always closes here.
        finish();
    }catch (Exception e){Log.e("Erorrrrrr11111:",e.toString());

        setResult(RESULT_CANCELED);

        finish();
    }
    }
    /**
     * Maps the pipette button to its slot, then stores that slot's property index, not the slot
     * number, in pickedColorIndex before returning through openPipette. An unused slot holds -1,
     * so pressing its pipette does nothing.
     */
    @SuppressWarnings({"UnusedParameters"})
    public void onPipetteClicked(View view)
    {
        int id = view.getId();

        this.pickedColorIndex = -1;
        int slot = -1;
        if(id == R.id.buttonpipette1)
            slot = 0;
        else if(id == R.id.buttonpipette2)
            slot = 1;
        else if(id == R.id.buttonpipette3)
            slot = 2;
        else if(id == R.id.buttonpipette4)
            slot = 3;
        else if(id == R.id.buttonpipette5)
            slot = 4;
        if(slot >= 0)
            this.pickedColorIndex = this.colorIndices[slot];

        // The slot's own button is checked; the property index can be 5 or more.
        if(this.pickedColorIndex >= 0 && this.colorButtons[slot] != null)
            openPipette(false);
    }
    /**
     * Randomizes the filter's values and shows them in the controls; they are saved only if OK is
     * pressed.
     */
    @SuppressWarnings({"UnusedParameters"})
    public void onRandomClicked(View view)
    {
        if(this.filter != null)
        {
            this.filter.randomize(false);
            refreshControls();
        }
    }
    /**
     * Rebuilds the filter from its type and offset without calling loadParams, so it holds what
     * Effect.create gives rather than the incoming PARAMETERS. It then refreshes the controls.
     */
    @SuppressWarnings({"UnusedParameters"})
    public void onResetClicked(View view)
    {
        if(this.filter != null)
        {
            createFilter(this.filter.type, this.filter.offset);
            refreshControls();
        }
    }
    /**
     * Shows the tip dialog only when hasName() is true, with getName() as the title and the
     * filter's name field as the message.
     */
    @SuppressWarnings({"UnusedParameters"})
    public void onTipClicked(View view)
    {
        if(this.filter != null && this.filter.hasName())
        {
            showTipDialog(getResources(), this.filter.getName(), this.filter.name, null);
        }
    }
    /**
     * A no-op click handler; the AlertDialog closes itself when its button is pressed.
     */
    class DismissListener implements DialogInterface.OnClickListener
    {

        @Override
        public void onClick(DialogInterface dialog, int which) {

        }
    }
    /**
     * Keeps label 0 in step with bar 0, showing offset + progress. fromUser is ignored, so
     * progress set from code also updates the label. For Holga slot 0, the offset is min + 100, so
     * min 0 and progress 70 show 170.
     */
    class IntSeekListener0 implements SeekBar.OnSeekBarChangeListener
    {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            intLabels[0].setText(intNames[0] +  ": " + (intOffsets[0] + progress) + intDescriptions[0]);
        }
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) { }
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) { }
    }
    /**
     * Same for slot 1; for example, offset -50 and progress 60 show 10.
     */
    class IntSeekListener1 implements SeekBar.OnSeekBarChangeListener
    {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            intLabels[1].setText(intNames[1] +  ": " + (intOffsets[1] + progress) + intDescriptions[1]);
        }
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) { }
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) { }
    }
    /**
     * Same for slot 2, using that slot's name, offset and description.
     */
    class IntSeekListener2 implements SeekBar.OnSeekBarChangeListener
    {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            intLabels[2].setText(intNames[2] +  ": " + (intOffsets[2] + progress) + intDescriptions[2]);
        }
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) { }
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) { }
    }
    /**
     * Same for slot 3.
     */
    class IntSeekListener3 implements SeekBar.OnSeekBarChangeListener
    {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            intLabels[3].setText(intNames[3] +  ": " + (intOffsets[3] + progress) + intDescriptions[3]);
        }
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) { }
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) { }
    }
    /**
     * Same for slot 4.
     */
    class IntSeekListener4 implements SeekBar.OnSeekBarChangeListener
    {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            intLabels[4].setText(intNames[4] +  ": " + (intOffsets[4] + progress) + intDescriptions[4]);
        }
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) { }
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) { }
    }
    /**
     * When a palette entry reports a change, it remembers that position and opens
     * ColorPickerActivity with request code 2 and HIDE_PIPETTE set to false. onActivityResult
     * writes the picked color back at that position.
     */
    class PaletteColorListener implements ColorPaletteView.OnColorChangedListener
    {
        @Override
        public void onColorChanged(int colorIndex)
        {
            int color = palette.getColorAt(colorIndex);
            // An entry whose color is 0 opens no picker and leaves pickedColorIndex unchanged.
            if(color != 0)
            {
                pickedColorIndex=colorIndex;
                Intent intent = new Intent(activity, ColorPickerActivity.class);
                intent.putExtra("COLOR", color);
                intent.putExtra("HIDE_PIPETTE", false);
                startActivityForResult(intent, 2);
            }
        }
        }
}
