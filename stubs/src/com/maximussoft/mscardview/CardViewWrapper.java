// Stand-in for the card view library: a plain panel with an elevation; its panel is itself.
package com.maximussoft.mscardview;

import anywheresoftware.b4a.objects.PanelWrapper;

public class CardViewWrapper extends PanelWrapper {
	public void setElevation(float elevation) {
		getObject().setElevation(elevation);
	}

	public void setMaxElevation(float elevation) {
	}

	public PanelWrapper getPanel() {
		return this;
	}
}
