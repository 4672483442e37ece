// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served only by JitPack): only
// the members the app calls. The legend of the data sets' colours and labels.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
