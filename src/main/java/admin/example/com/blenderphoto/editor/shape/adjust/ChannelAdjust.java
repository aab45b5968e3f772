package admin.example.com.blenderphoto.editor.shape.adjust;

import admin.example.com.blenderphoto.editor.shape.Effect;

/**
 * Base class for effects that shift color channels by a percentage
 */
public class ChannelAdjust extends Effect {
	/**
	 * Scales a channel toward 0 or 255 by a percent. Example: c = 100 at +50 gives 100 + 155 * 50
	 * / 100 = 177.
	 */
	protected int adjustChannel(int c, int amount) {
		if (amount < 0) {
			return c + (amount * c) / 100;
		} else if (amount > 0) {
			return c + ((255 - c) * amount) / 100;
		} else {
			return c;
		}
	}
}
