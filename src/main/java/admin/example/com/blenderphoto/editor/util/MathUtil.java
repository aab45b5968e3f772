/*
 * Float and int helpers for clamping, hypotenuse and the largest of three.
 */
package admin.example.com.blenderphoto.editor.util;

public class MathUtil {

    /**
     * Assumes min <= max, otherwise min wins: clamp(5, 10, 0) gives 10.
     */
    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    public static int clampInt(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    public static float hypot(float x, float y) {
        return (float) Math.hypot(x, y);
    }

    public static float max(float a, float b, float c) {
        return Math.max(a, Math.max(b, c));
    }
}
