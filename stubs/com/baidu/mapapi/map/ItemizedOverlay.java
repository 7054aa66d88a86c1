// Stand-in for the Baidu map SDK's ItemizedOverlay: a list of markers; nothing is drawn and only code calls onTap.
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class ItemizedOverlay<Item extends OverlayItem> extends Overlay {
	final Drawable defaultMarker;
	final MapView mapView;
	private final ArrayList<Item> items = new ArrayList<Item>();

	public ItemizedOverlay(Drawable defaultMarker, MapView mapView) {
		this.defaultMarker = defaultMarker;
		this.mapView = mapView;
	}

	public void addItem(Item item) {
		items.add(item);
	}

	public void addItem(List<Item> items) {
		this.items.addAll(items);
	}

	public void removeAll() {
		items.clear();
	}

	public Item getItem(int index) {
		return items.get(index);
	}

	/** A copy of the items, in the order they were added. */
	public ArrayList<Item> getAllItem() {
		return new ArrayList<Item>(items);
	}

	/** A tap on the item at index; the base handles nothing. */
	protected boolean onTap(int index) {
		return false;
	}

	/** A tap on the map off any item; the base handles nothing. */
	public boolean onTap(GeoPoint point, MapView mapView) {
		return false;
	}
}
