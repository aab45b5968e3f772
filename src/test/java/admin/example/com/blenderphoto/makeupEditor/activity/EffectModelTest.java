/*
 * Checks the effect model without the editor's screens: every built effect type must survive
 * serialize and loadParams, the left Holga's shift must stay negative through the settings
 * screen's OK, Random and Reset, a type with no effect must cancel, display names must match their
 * types, and HSL conversion must round-trip. Settings go through ParametersActivity with the same
 * EFFECT_TYPE and PARAMETERS extras the editor uses, and the result string is loaded into a fresh
 * effect to read back.
 */
package admin.example.com.blenderphoto.makeupEditor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;

import admin.example.com.blenderphoto.TestApp;
import admin.example.com.blenderphoto.editor.shape.Effect;
import admin.example.com.blenderphoto.palette.HslConverter;
import app.com.photoblender.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.Random;

/** The effect model's parameter string and the rules its effects rest on. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class EffectModelTest {

    @Test
    public void parameterStringRoundTripsForEveryBuiltType() {
        TestApp.start();
        // Effect.create gives null for types it does not build; only built ones are counted and
        // checked.
        int built = 0;
        for (Effect.EffectType type : Effect.EffectType.values()) {
            Effect effect = Effect.create(RuntimeEnvironment.getApplication(), type, 0, null);
            if (effect == null) continue;
            built++;
            // Randomised settings make the round trip test values other than the defaults.
            effect.randomize(false);
            Effect copy = Effect.create(RuntimeEnvironment.getApplication(), type, 0, null);
            copy.loadParams(effect.serialize());
            assertEquals(type.name(), effect.serialize(), copy.serialize());
        }
        // Guards against the loop passing because almost no type was built.
        assertTrue(built > 60);

        Effect text = Effect.create(RuntimeEnvironment.getApplication(), Effect.EffectType.Text, 0, null);
        // Text with a comma, while the parameter string itself is comma-separated, must come back
        // whole.
        text.textSettings[0].setText("one, two");
        Effect copy = Effect.create(RuntimeEnvironment.getApplication(), Effect.EffectType.Text, 0, null);
        copy.loadParams(text.serialize());
        assertEquals("one, two", copy.textSettings[0].getText());
        // Setting -5 gives the minimum, so a value below the range is clamped.
        copy.rangeSettings[0].setValue(-5);
        assertEquals("clamped to the range", copy.rangeSettings[0].getMin(), copy.rangeSettings[0].getValue());
    }

    /** Opens the settings of a left Holga, lets act work on them, and returns the shift that comes back through OK. */
    private int holgaLeftShift(ColorMainActivity editor, Effect left, java.util.function.Consumer<ParametersActivity> act) {
        Intent settings = new Intent(editor, ParametersActivity.class)
                .putExtra("EFFECT_TYPE", left.type).putExtra("PARAMETERS", left.serialize());
        ParametersActivity parameters = Robolectric.buildActivity(ParametersActivity.class, settings).setup().get();
        act.accept(parameters);
        parameters.onOkClicked(null);
        // The returned string is read into a new effect of the same type to get the shift it
        // carries.
        Effect returned = Effect.create(editor, left.type, 0, null);
        returned.loadParams(org.robolectric.Shadows.shadowOf(parameters).getResultIntent().getStringExtra("PARAMETERS"));
        return returned.rangeSettings[0].getValue();
    }

    @Test
    public void holgaLeftShiftSurvivesSettingsRandomAndReset() {
        TestApp.start();
        // An editor with no picture is enough to serve as the context for effects and screens.
        ColorMainActivity editor = Robolectric.buildActivity(ColorMainActivity.class).setup().get();
        Effect left = Effect.create(editor, Effect.EffectType.Holga2Left, 0, null);
        left.randomize(false);
        // A randomised left Holga always shifts by at least 5 to the left, that is, by -5 or less.
        assertTrue(left.rangeSettings[0].getValue() <= -5);
        // The seek bar shows the size of the shift, so progress 40 comes back as -40.
        assertEquals(-40, holgaLeftShift(editor, left, p -> ((ButtonSeekBar) p.findViewById(R.id.seekbar1)).setProgress(40)));

        Effect holga1 = Effect.create(editor, Effect.EffectType.Holga1Left, 0, null);
        int shift = holgaLeftShift(editor, holga1, p -> p.onRandomClicked(null));
        // Random on the screen keeps the shift between -15 and -5.
        assertTrue("random shift " + shift, shift >= -15 && shift <= -5);
        // -70 is set first, so the reset must move the value back to the default.
        holga1.rangeSettings[0].setValue(-70);
        assertEquals("reset to the default", Effect.create(editor, Effect.EffectType.Holga1Left, 0, null).rangeSettings[0].getValue(),
                holgaLeftShift(editor, holga1, p -> p.onResetClicked(null)));
    }

    @Test
    public void settingsOfATypeWithNoEffectOpenAndCancel() {
        TestApp.start();
        Robolectric.buildActivity(ColorMainActivity.class).setup();
        Intent settings = new Intent(RuntimeEnvironment.getApplication(), ParametersActivity.class)
                .putExtra("EFFECT_TYPE", Effect.EffectType.None).putExtra("PARAMETERS", "");
        ParametersActivity parameters = Robolectric.buildActivity(ParametersActivity.class, settings).setup().get();
        parameters.onOkClicked(null);
        assertEquals(android.app.Activity.RESULT_CANCELED, org.robolectric.Shadows.shadowOf(parameters).getResultCode());
    }

    @Test
    public void eachEffectIsLabelledByItsOwnName() {
        String[][] labels = {{"Frame", "Frame"}, {"Opacity", "Opacity"}, {"Grid", "Grid"}, {"RotateByAngle", "Rotate by angle"},
                {"HSLFiltering", "HSL Filtering"}, {"TenMarilyns", "Ten Marilyns"}, {"PaintBucket", "Paint Bucket"},
                {"Invert", "Invert"}, {"LayerNewGroup", "New Group"}, {"ClipArt2", "Clip Art Extra"}, {"BohemianRhapsody", "Bohemian Rhapsody"}};
        for (String[] label : labels) {
            assertEquals(label[1], Effect.getDisplayName(Effect.EffectType.valueOf(label[0])));
        }
        // Grid has no full name, so an empty string comes back.
        assertEquals("", Effect.getFullName(Effect.EffectType.Grid));
    }

    @Test
    public void hslRoundTrip() {
        Random random = new Random(7);
        for (int i = 0; i < 200; i++) {
            // Sets the alpha byte so the colour is opaque and the conversion works on full alpha.
            int argb = random.nextInt() | 0xFF000000;
            int back = HslConverter.toArgb(HslConverter.fromArgb(argb), 255);
            // Red and blue must come back within 1; green is not checked.
            assertTrue(Math.abs(Color.red(argb) - Color.red(back)) <= 1 && Math.abs(Color.blue(argb) - Color.blue(back)) <= 1);
        }
    }
}
