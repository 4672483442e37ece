/*
 * Holds the settings and candle list of one K-line pane. updateConfig sets the digits, style and
 * indicators together, setKType sets the interval on its own, and the getters read them back. The
 * candle list is made once and handed out live by getEntries and getDataList, so a change through
 * either shows in getCount.
 */
package ir.dalrotor.utils.mpchartwrapper.view.data;

import ir.dalrotor.utils.mpchartwrapper.interval.KlineInterval;
import ir.dalrotor.utils.mpchartwrapper.model.ChartData;
import ir.dalrotor.utils.mpchartwrapper.view.k.ChartStyle;
import ir.dalrotor.utils.mpchartwrapper.view.k.MainIndicator;
import ir.dalrotor.utils.mpchartwrapper.view.k.SubIndicator;
import ir.dalrotor.utils.mpchartwrapper.view.k.VolumeMode;

import java.util.ArrayList;
import java.util.List;

/**
 * What a K-line chart view shows: its data, the price digits, the chart style, the indicators and
 * the interval.
 */
public final class BaseInit implements ConfigUpdater, EntryDataSource {
    /**
     * Never replaced: BaseKView clears and refills this same list.
     */
    private final List<ChartData> dataList = new ArrayList<>();
    /**
     * Price digits for the axis labels; 4 until updateConfig is called.
     */
    private int digits = 4;
    private ChartStyle chartStyle = ChartStyle.CANDLE;
    private MainIndicator mainIndicator = MainIndicator.MA;
    private SubIndicator subIndicator = SubIndicator.MACD;
    private VolumeMode volumeMode = VolumeMode.VOL_MA;
    /**
     * Hourly until setKType is called; updateConfig does not touch it.
     */
    private KlineInterval kType = KlineInterval.K_1H;

    @Override
    public void updateConfig(int value, ChartStyle chartStyle, MainIndicator mainIndicator, SubIndicator subIndicator, VolumeMode volumeMode, String firstText, String secondText) {
        // value becomes the digit count.
        this.digits = value;
        this.chartStyle = chartStyle;
        this.mainIndicator = mainIndicator;
        this.subIndicator = subIndicator;
        this.volumeMode = volumeMode;
    }

    @Override
    public List<ChartData> getEntries() {
        return dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    public List<ChartData> getDataList() {
        return dataList;
    }

    public int getDigits() {
        return digits;
    }

    public ChartStyle getChartStyle() {
        return chartStyle;
    }

    public MainIndicator getMainIndicator() {
        return mainIndicator;
    }

    public SubIndicator getSubIndicator() {
        return subIndicator;
    }

    public VolumeMode getVolumeMode() {
        return volumeMode;
    }

    public KlineInterval getKType() {
        return kType;
    }

    public void setKType(KlineInterval kType) {
        this.kType = kType;
    }
}
