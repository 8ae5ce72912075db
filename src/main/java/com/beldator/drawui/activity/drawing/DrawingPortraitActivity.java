package com.beldator.drawui.activity.drawing;

/**
 * This behaves exactly like BeldatorDrawingActivity and only adds a distinct class.
 */
public class DrawingPortraitActivity extends BeldatorDrawingActivity {
}
