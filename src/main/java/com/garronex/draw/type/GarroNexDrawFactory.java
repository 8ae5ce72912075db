/*
 * Builds the drawer for the current tool from a GarroNexDrawConfig, reading its color, size, path
 * effect and view size as each case needs them. The eraser flag overrides the configured type, so
 * the type is consulted only when erasing is off. Every call returns a newly built drawer.
 */
package com.garronex.draw.type;

import android.graphics.Color;
import android.graphics.Rect;

import com.garronex.draw.manager.GarroNexDrawConfig;
import com.garronex.draw.type.child.BallPenDraw;
import com.garronex.draw.type.child.BrushPenDraw;
import com.garronex.draw.type.child.BrushPenDraw1;
import com.garronex.draw.type.child.CircleDraw;
import com.garronex.draw.type.child.EraserDraw;
import com.garronex.draw.type.child.FillCircleDraw;
import com.garronex.draw.type.child.FillOvaluDraw;
import com.garronex.draw.type.child.FillRectuDraw;
import com.garronex.draw.type.child.ImgDraw;
import com.garronex.draw.type.child.ImgRsDraw;
import com.garronex.draw.type.child.LineDraw;
import com.garronex.draw.type.child.OvaluDraw;
import com.garronex.draw.type.child.PenDraw;
import com.garronex.draw.type.child.RectuDraw;

public class GarroNexDrawFactory {

	/**
	 * The effective type is settled before the switch, and a null configured type would throw at
	 * the switch.
	 */
	public static GarroNexDraw createGarroNexDraw(GarroNexDrawConfig config) {
		GarroNexDrawType nowUseDrawType;
		if (config.isNowIsEraser()) {
			nowUseDrawType = GarroNexDrawType.ERASER;
		} else {
			nowUseDrawType = config.getNowDrawType();
		}
		switch (nowUseDrawType) {
		case PEN:
			// Pen-style drawers take color before size, while the shape drawers below take size
			// before color, so keep each constructor's order when adding a case.
			return new PenDraw(config.getColor(), config.getPenSize(), config.getPe());
		case BALL_PEN:
			return new BallPenDraw(config.getColor(), config.getPenSize(), config.getPe());
		case PENCIL:
			// PENCIL is served by BrushPenDraw1, the pressure-width brush whose move needs a prior
			// down.
			return new BrushPenDraw1(config.getColor(), config.getPenSize(), config.getPe());
		case BRUSH_PEN:
			return new BrushPenDraw(config.getColor(), config.getPenSize(), config.getPe());
		case ERASER:
			// The eraser ignores the configured pen size and always gets 100, together with the
			// configured eraser type.
			return new EraserDraw(100, config.getEraserType());
		case LINE:
			return new LineDraw(config.getPenSize(), config.getColor(), config.getPe());
		case OVAL:
			return new OvaluDraw(config.getPenSize(), config.getColor(), config.getPe());
		case FILL_OVAL:
			// The filled shapes receive no path effect, unlike their outlined counterparts.
			return new FillOvaluDraw(config.getPenSize(), config.getColor());
		case RECT:
			return new RectuDraw(config.getPenSize(), config.getColor(), config.getPe());
		case FILL_RECT:
			return new FillRectuDraw(config.getPenSize(), config.getColor());
		case CIRCLE:
			return new CircleDraw(config.getPenSize(), config.getColor(), config.getPe());
		case FILL_CIRCLE:
			return new FillCircleDraw(config.getPenSize(), config.getColor());
		case IMG:
			// Images are placed into a rectangle covering the whole view, from the top-left corner
			// to the configured width and height.
			Rect imgDestRect = new Rect(0, 0, config.getViewW(), config.getViewH());
			return new ImgDraw(config.getAddImgFilePath(), imgDestRect);
		case IMG_RS:
			Rect imgRsDestRect = new Rect(0, 0, config.getViewW(), config.getViewH());
			return new ImgRsDraw(config.getAddImgRs(), imgRsDestRect);
		}
		// Types with no case above, which are PLYGON, SPRAYGUN and PAINTPOT, fall through to a
		// black pen of size 100 with the configured effect.
		return new PenDraw(Color.BLACK, 100, config.getPe());
	}
}
