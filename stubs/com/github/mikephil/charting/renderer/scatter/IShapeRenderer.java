// Stand-in for MPAndroidChart (not served by any registry): IShapeRenderer, the
// shape a scatter data set draws. Only named as a type by the project's chart/data interfaces;
// this stand-in draws no scatter charts, so nothing of it is called.
package com.github.mikephil.charting.renderer.scatter;

public interface IShapeRenderer {
}
