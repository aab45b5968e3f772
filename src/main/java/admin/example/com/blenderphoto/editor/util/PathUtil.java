package admin.example.com.blenderphoto.editor.util;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import admin.example.com.blenderphoto.bubble.CommandPath;

/**
 * Path geometry of the effect model.
 */
public class PathUtil {

    public static RectF getBounds(Path path) {
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        return bounds;
    }

    /** Rotates the path in place about the centre of its bounds. */
    public static void rotatePath(Path path, int degrees) {
        RectF bounds = getBounds(path);
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees, bounds.centerX(), bounds.centerY());
        // Changes the given path; rotatePathAround leaves its input alone.
        path.transform(matrix);
    }

    /** A copy of the path rotated about the centre of pivot. */
    public static Path rotatePathAround(Path path, RectF pivot, int degrees) {
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees, pivot.centerX(), pivot.centerY());
        Path rotated = new Path();
        // Transforming into a destination path leaves the source unchanged.
        path.transform(matrix, rotated);
        return rotated;
    }

    /** Mirrors the path in place about the centre of its bounds. */
    public static void mirrorPath(Path path, boolean horizontal, boolean vertical) {
        // Neither axis set: the path is left untouched.
        if (!horizontal && !vertical) return;
        RectF bounds = getBounds(path);
        Matrix matrix = new Matrix();
        matrix.setScale(horizontal ? -1 : 1, vertical ? -1 : 1, bounds.centerX(), bounds.centerY());
        path.transform(matrix);
    }

    /**
     * The command path scaled to a width x height box centred on (centerX, centerY), keeping its
     * aspect ratio when keepAspect is set, then mirrored as asked.
     */
    public static Path createFittedPath(CommandPath commands, float centerX, float centerY, float width, float height,
                                        boolean mirrorH, boolean mirrorV, boolean keepAspect) {
        // Copied, so the command's own path is not transformed.
        Path path = new Path(commands.getPath());
        RectF bounds = getBounds(path);
        // A flat side with zero extent gets a tiny divisor instead of zero, so the scale stays
        // finite.
        float sx = width / Math.max(1e-6f, bounds.width()), sy = height / Math.max(1e-6f, bounds.height());
        // The smaller scale is used, so the path fits inside the box.
        if (keepAspect) sx = sy = Math.min(sx, sy);
        Matrix matrix = new Matrix();
        // Order matters: centre on the origin, scale (negative to mirror), then move to the
        // target. Mirroring about the origin therefore keeps the path centred.
        matrix.setTranslate(-bounds.centerX(), -bounds.centerY());
        matrix.postScale(mirrorH ? -sx : sx, mirrorV ? -sy : sy);
        matrix.postTranslate(centerX, centerY);
        path.transform(matrix);
        return path;
    }
}
