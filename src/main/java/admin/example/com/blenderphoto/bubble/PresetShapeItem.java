/*
 * Builds an Android Path for the selected preset category and shape index. The counts and category
 * labels come from a ShapePresets table held by the parent ShapeItem. buildPath centres a box of
 * the Width and Height settings on the given point and looks up the shape type for the category.
 * It falls back to a plain rectangle when no preset path results.
 */
package admin.example.com.blenderphoto.bubble;

import android.graphics.Bitmap;
import android.graphics.Path;
import admin.example.com.blenderphoto.editor.shape.Effect.EffectType;

public class PresetShapeItem extends ShapeItem {

	public PresetShapeItem(EffectType type, Bitmap tex) {
		super(type, tex);
	}

	@Override
	public int getGroupSize(int group) {
		return presets.getGroupSize(group);
	}

	@Override
	public String[] strokeJoin() {
		return presets.getCategoryNames();
	}

	@Override
	public int getShapeCount() {
		return presets.getMaxGroupSize();
	}	
	
	@Override
	public Path buildPath(float x, float y, float scale, boolean reversed) {

		// Both sizes are scaled first and then halved; e.g. width 300 at scale 0.5 gives 150, so
		// the box spans x-75 to x+75.
		float width = rangeSettings[0].getValue() * scale; // "Width"
		float height = rangeSettings[12].getValue() * scale; // "Height"
		float widthX = width / 2;
		float heightY = height / 2;
		Path path = null;
		// An index past the end of the category's array, such as shape 15 under Arrows (11
		// entries), throws in here and also ends in the rectangle.
		try {
			int category = getCategoryIndex(); 
			int shape = getShapeIndex(); 
			switch (category) {
			case 0: // "Basic"
				path = ShapePaths.createShapePath(ShapePresets.basicShapes[shape],
						x - widthX, y - heightY, width, height, isLeftEdgeSet(),
						isRightEdgeSet());
				break;
			case 1: // Arrows
				path = ShapePaths.createShapePath(ShapePresets.arrowShapes[shape],
						x - widthX, y - heightY, width, height, isLeftEdgeSet(),
						isRightEdgeSet());
				break;
			case 2: // Stars
				path = ShapePaths.createShapePath(ShapePresets.starShapes[shape],
						x - widthX, y - heightY, width, height, isLeftEdgeSet(),
						isRightEdgeSet());
				break;
			case 3: // Crosses
				path = ShapePaths.createShapePath(ShapePresets.crossShapes[shape],
						x - widthX, y - heightY, width, height, isLeftEdgeSet(),
						isRightEdgeSet());
				break;
			// These two categories have names but no shape array, so path stays null and the
			// rectangle fallback below is used.
			case 4: // Hearts
			case 5: // Various
				break;
			default:
				path = ShapePaths.createShapePath(ShapeType.Circles1,
						x - widthX, y - heightY, width, height, isLeftEdgeSet(),
						isRightEdgeSet());
				break;
			}
		} catch (Exception e) {
			// null anyway
		}

		if (path != null) {
			return path;
		}

		try {
			path = new Path();
			path.addRect(x - widthX, y - heightY, x + widthX, y + heightY, Path.Direction.CW);
		} catch (Exception e) {
			// fail
		}

		return path;
	}	
}
