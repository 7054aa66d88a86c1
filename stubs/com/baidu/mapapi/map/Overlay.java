// Stand-in for the Baidu map SDK's Overlay: the common type of what a MapView's overlay list holds; nothing is drawn.
package com.baidu.mapapi.map;

public abstract class Overlay {
}
