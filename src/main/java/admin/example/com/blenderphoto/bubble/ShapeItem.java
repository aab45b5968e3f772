/*
 * Base for shape-like style effects. The constructor derives defaults from the effect type, fills
 * the Width, Height, flip, Shape and Category settings, and then calls initSettings. Group sizes,
 * category names and the shape count come from overridable methods that throw here, so a subclass
 * such as PresetShapeItem must supply them. Category and shape selection are kept in
 * choiceSettings[0] and rangeSettings[11].
 */
package admin.example.com.blenderphoto.bubble;

import admin.example.com.blenderphoto.makeupEditor.activity.EditorState;

import android.graphics.Bitmap;
import admin.example.com.blenderphoto.editor.shape.Effect.EffectType;
import admin.example.com.blenderphoto.editor.shape.option.ChoiceProperty;
import admin.example.com.blenderphoto.editor.shape.option.FlagProperty;
import admin.example.com.blenderphoto.editor.shape.option.RangeProperty;

public class ShapeItem extends TextStyleEffect{

	protected ShapePresets presets = null;
	
	public ShapeItem(EffectType type, Bitmap tex) {
		this.type = type;
		
		// presets must be assigned before getShapeCount and strokeJoin are called below, because
		// the overrides read it.
		if (isShapeEffect()) {
			this.presets = new ShapePresets();
		}
		
		int shapeInit = 0;
		
		if (isShapeEffect()) {
			// For shape effects the initial value 11 selects Star5_1 in the Basic list.
			shapeInit = 11;
		}
		else if (isClipArtEffect()) {
			shapeInit = random.nextInt(getGroupSize(0));
		}
		else {
			isSpeechBubbleEffect();
		}
		
		colorsEnabled = type == EffectType.Shape1 || type == EffectType.ClipArt1 || type == EffectType.SpeechBubble; 
		lockShadow = type == EffectType.ShapeShadow || type == EffectType.ClipArtShadow || type == EffectType.SpeechBubbleShadow;
		lockOutline = type == EffectType.ShapeOutline || type == EffectType.ClipArtOutline || type == EffectType.SpeechBubbleOutline;
		lockEffect = type == EffectType.ShapeOutlineTool || type == EffectType.ClipArtOutlineTool;
		lock3D = type == EffectType.ShapeD3Effect || type == EffectType.ClipArtD3Effect;
		lockGlow = type == EffectType.ShapeGlowEffect || type == EffectType.ClipArtGlowEffect;
		
		frozen = false;
		darkTheme = isSpeechBubbleEffect();
					
		// Default size is 300 square, or 400 by 240 for speech bubbles; a texture replaces the
		// width with 40% of its own, e.g. 1000 px gives 400.
		int width = 300; 
		if (darkTheme) {
			width = 400;
		}
		if (tex != null) {
			width =  tex.getWidth()*4/10;			
		}
		int height = width; 
		if (darkTheme) {
			height = 6*width/10;
		}
		
		rangeSettings[0] = new RangeProperty("Width", "px", width, 1, EditorState.getMaxImageSize(), true);
		rangeSettings[12] = new RangeProperty("Height", "px", height, 1, EditorState.getMaxImageSize(), true);
		
		boolSettings[12] = new FlagProperty("Flip Horizontal", false, true);
		boolSettings[13] = new FlagProperty("Flip Vertical", false, true);
		
		// The upper bound is the largest group size across categories, not the size of the
		// selected one.
		rangeSettings[11] = new RangeProperty("Shape", "", shapeInit, 0, getShapeCount(), true);
		
		choiceSettings[0] = new ChoiceProperty("Category", 0, this.strokeJoin(), !colorsEnabled);
		
		index = colorsEnabled ? 0 : -1;
		
		initSettings();
		
		if (isClipArtEffect()) {
			randomize(false);
		}		
	}

	@Override
	public void randomize(boolean background) {

		super.randomize(background);

		if (!background && colorsEnabled) {			
			
			// The shape is picked after the category so its range, 0 to group size minus one, fits
			// the category just chosen.
			nudgeGroupSetting(0);
			int category = getCategoryIndex();		
			randomizeSetting(11, 0, getGroupSize(category)-1);//Shape
		}
		
	}
	
	public int getGroupSize(int group){
		throw new NullPointerException();
	}
	public String[] strokeJoin(){
		throw new NullPointerException();
	}
	public int getCategoryIndex(){
		return choiceSettings[0].getSelected();
	}
	public int getShapeCount(){
		throw new NullPointerException();
	}	
	public int getShapeIndex(){
		return rangeSettings[11].getValue();
	}

}
