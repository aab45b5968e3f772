package admin.example.com.blenderphoto.makeupEditor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;

import admin.example.com.blenderphoto.TestApp;
import admin.example.com.blenderphoto.editor.shape.Effect;
import admin.example.com.blenderphoto.editor.util.BitmapUtil;
import admin.example.com.blenderphoto.editor.util.MathUtil;
import admin.example.com.blenderphoto.palette.HslColor;
import admin.example.com.blenderphoto.palette.HslConverter;
import admin.example.com.blenderphoto.palette.RandomColors;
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
        int built = 0;
        for (Effect.EffectType type : Effect.EffectType.values()) {
            Effect effect = Effect.create(RuntimeEnvironment.getApplication(), type, 0, null);
            if (effect == null) continue;
            built++;
            effect.randomize(false);
            Effect copy = Effect.create(RuntimeEnvironment.getApplication(), type, 0, null);
            copy.loadParams(effect.serialize());
            assertEquals(type.name(), effect.serialize(), copy.serialize());
        }
        assertTrue(built > 60);

        Effect text = Effect.create(RuntimeEnvironment.getApplication(), Effect.EffectType.Text, 0, null);
        text.textSettings[0].setText("one, two");
        Effect copy = Effect.create(RuntimeEnvironment.getApplication(), Effect.EffectType.Text, 0, null);
        copy.loadParams(text.serialize());
        assertEquals("one, two", copy.textSettings[0].getText());
        copy.rangeSettings[0].setValue(-5);
        assertEquals("clamped to the range", copy.rangeSettings[0].getMin(), copy.rangeSettings[0].getValue());
    }

    @Test
    public void holgaLeftStrengthSurvivesSettingsAndItsRandomShiftStaysInRange() {
        TestApp.start();
        ColorMainActivity editor = Robolectric.buildActivity(ColorMainActivity.class).setup().get();
        Effect left = Effect.create(editor, Effect.EffectType.Holga2Left, 0, null);
        left.randomize(false);
        assertTrue(left.rangeSettings[0].getValue() <= -5);
        Intent settings = new Intent(editor, ParametersActivity.class)
                .putExtra("EFFECT_TYPE", Effect.EffectType.Holga2Left).putExtra("PARAMETERS", left.serialize());
        ParametersActivity parameters = Robolectric.buildActivity(ParametersActivity.class, settings).setup().get();
        ((ButtonSeekBar) parameters.findViewById(R.id.seekbar1)).setProgress(40);
        parameters.onOkClicked(null);
        Effect returned = Effect.create(editor, Effect.EffectType.Holga2Left, 0, null);
        returned.loadParams(org.robolectric.Shadows.shadowOf(parameters).getResultIntent().getStringExtra("PARAMETERS"));
        assertEquals(-40, returned.rangeSettings[0].getValue());
    }

    @Test
    public void colourAndSizeRules() {
        Random random = new Random(7);
        for (int i = 0; i < 200; i++) {
            int argb = RandomColors.randomColor(random);
            HslColor hsl = HslConverter.fromArgb(argb);
            int back = HslConverter.toArgb(hsl, 255);
            assertTrue(Math.abs(Color.red(argb) - Color.red(back)) <= 1 && Math.abs(Color.blue(argb) - Color.blue(back)) <= 1);
            assertEquals(255, Color.alpha(RandomColors.randomDarkColor(random)));
            assertTrue(HslConverter.fromArgb(RandomColors.randomLightColor(random)).getLightness() > 0.5f);
            assertTrue(HslConverter.fromArgb(RandomColors.randomDarkColor(random)).getLightness() < 0.5f);
            assertTrue(HslConverter.fromArgb(RandomColors.randomVividColor(random)).getSaturation() > 0.9f);
        }
        int max = EditorState.getMaxImageSize();
        assertEquals(new Point(max, max / 2), BitmapUtil.fitSize(max * 2, max));
        assertEquals(new Point(10, 20), BitmapUtil.fitSize(10, 20));
        assertEquals(new Rect(0, 25, 100, 75), BitmapUtil.fitRect(40, 20, 0, 0, 100, 100, true));
        assertEquals(new Rect(30, 40, 70, 60), BitmapUtil.fitRect(40, 20, 0, 0, 100, 100, false));
        assertEquals(3, MathUtil.clampInt(9, 0, 3));
        assertEquals(-1f, MathUtil.clamp(-4f, -1f, 1f), 0f);
    }
}
