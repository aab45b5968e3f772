/*
 * Static tables of shape types for four preset categories, with lookups for a category's size, the
 * largest size and the six category labels. Categories are addressed by index in the order of
 * getCategoryNames. Only the first four have arrays, so Hearts and Various report size zero.
 */
package admin.example.com.blenderphoto.bubble;

import static admin.example.com.blenderphoto.bubble.ShapeType.*;

public class ShapePresets {
	
	/**
	 * Positions are the Shape setting values read by buildPath, so reordering entries changes
	 * which shape each index draws.
	 */
	public static final ShapeType[] basicShapes = new ShapeType[] {
		Circles1,
			Rectangle,
			TriangleBottom,
			RightTriangleBottom,
			Rhombus,
			Pentagon,
			Hexagon,
			Octagon,
			
			ArrowRight,

			Cross1,
				BlockCross6_1,
			
			Star5_1,
			Star6,

			Heart,			
			Kite,
			Lightning,
			SandGlass,
			Banner2,
			XFactor
	};

	public static final ShapeType[] arrowShapes = new ShapeType[] {
			ArrowLeft,
			ArrowRight,
			ArrowUp,
			ArrowDown,
			ArrowRightLeft,
			ArrowUpDown,
			ArrowQuad,
			ArrowNotched,
			ArrowPentagon,
			ArrowChevron,
			Dart
	};

	public static final ShapeType[] starShapes = new ShapeType[] {
			Star3_1, 
			Star3_2,
			Star4_1, 
			Star4_2, 
			Star5_1, 
			Star5_2, 
			Star6, 
			Star6_Alternating, 
			Star7_1, 
			Star7_2, 
			Star8, 
			Star8_Alternating, 
			Star16_1, 
			Star16_2, 
			Star16_Alternating, 
			Star24_1, 
			Star24_2, 
			Star24_Alternating, 
			Star32_1, 
			Star32_2, 
			Star32_Alternating
	};

	public static final ShapeType[] crossShapes = new ShapeType[] {
			Cross1,
			Cross2,
			Cross3,
			Cross4,
			Cross5,
			Cross6,
			Cross7,
			Cross8,
			BlockCross6_1,
			BlockCross6_2,
			BlockCross8_1,
			BlockCross8_2,
			BlockCross16_1,
			BlockCross16_2,
			BlockCross24_1,
			BlockCross24_2,
			BlockCross32_1,
			BlockCross32_2
	};
	
	public ShapePresets() {
	}
	
	/**
	 * Sizes are 19, 11, 21 and 18 for indices 0 to 3; any other index, negative included, gives 0.
	 */
	public int getGroupSize(int i) {
		if (i == 0) {
			return basicShapes.length;
		}
		else if (i == 1) {
			return arrowShapes.length;
		}
		else if (i == 2) {
			return starShapes.length;
		}
		else if (i == 3) {
			return crossShapes.length;
		}
		else {
			return 0;
		}
	}
	
	/**
	 * A new array is built on each call.
	 */
	public String[] getCategoryNames() {
		return new String[] {
			"Basic", 
			"Arrows", 
			"Stars", 
			"Crosses",
			"Hearts",  
			"Various"
		};
	}

	/**
	 * Returns 21, from the Stars table; this becomes the upper bound of the Shape setting for
	 * every category.
	 */
	public int getMaxGroupSize() {
		int max = 0;
		if (basicShapes.length > max) {
			max = basicShapes.length;
		}
		if (arrowShapes.length > max) {
			max = arrowShapes.length;
		}
		if (starShapes.length > max) {
			max = starShapes.length;
		}
		if (crossShapes.length > max) {
			max = crossShapes.length;
		}
		return max;
	}
}
