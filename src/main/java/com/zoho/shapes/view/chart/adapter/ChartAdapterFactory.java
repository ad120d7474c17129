/*
 * Chooses the chart adapter for a graphic frame from the type, and for bar, area and line charts
 * the grouping, of the first chart in its plot area. A null frame, a graphic object without a
 * chart, a chart object without a plot area, or a plot area with no charts raise
 * ChartAdapterException. A frame or chart with no obj, a type not in the switch, or a grouping no
 * branch handles return null instead. Line charts with other groupings and representative pie
 * charts go through createRepresentiveChartAdapter, which picks by the type of the second plot.
 */
package com.zoho.shapes.view.chart.adapter;

import Show.Fields;

import android.util.Log;

import com.zoho.chart.ChartProtos;
import com.zoho.chart.PlotAreaProtos;
import com.zoho.chart.RepresentivePieChartProtos;
import com.zoho.shapes.GraphicFrameProtos;
import com.zoho.shapes.chart.ChartAdapterException;

public class ChartAdapterFactory {

	/**
	 * Callers must handle a null return as well as the exception, since several paths fall through
	 * with the adapter unset.
	 */
	public static BaseChartAdapter createChartAdapter(GraphicFrameProtos.GraphicFrame graphicFrame) throws ChartAdapterException {

		BaseChartAdapter adapter = null;

		if (graphicFrame == null) {
			throw new ChartAdapterException("Graphicframe is null");
		}
		if (graphicFrame.hasObj()) {
			GraphicFrameProtos.GraphicFrame.GraphicObject graphicObject = graphicFrame.getObj();
			if (graphicObject.hasChart()) {
				ChartProtos.Chart chart = graphicObject.getChart();

				if (chart.hasObj()) {
					ChartProtos.Chart.ChartObj chartObj = chart.getObj();

					if (chartObj.hasPlotArea()) {
						PlotAreaProtos.PlotArea plotArea = chartObj.getPlotArea();

						if (plotArea.getChartCount() > 0) {
							// currently we support only one chart

							PlotAreaProtos.PlotArea.ChartDetails chartDetails = plotArea.getChart(0);

							Log.d("shapes", "trying to create presenter for " + chartDetails.getType() + " chart");

							switch (chartDetails.getType()) {
								case PIE:
									adapter = new PieChartAdapter(graphicFrame);
									break;
								case DOUGHNUT:
									adapter = new DoughnutAdapter(graphicFrame);
									break;
								case BUBBLE:
									adapter = new BubbleChartAdapter(graphicFrame);
									break;
								case BAR:
									// Bar charts need bar details to read the bar type. COL picks
									// the column adapters and any other type the bar adapters,
									// with grouping choosing plain, stacked or percent stacked;
									// only percent stacked has its own bar adapter, and an
									// unmatched grouping leaves null.
									if (chartDetails.hasBar()) {
										Fields.ChartField.BarChartField.BarType barType = chartDetails.getBar().getType();
										if ((chartDetails.getGrouping().equals(Fields.ChartField.Grouping.STANDARD) || chartDetails.getGrouping().equals(Fields.ChartField.Grouping.CLUSTERED))) {
											if (barType.equals(Fields.ChartField.BarChartField.BarType.COL)) {
												adapter = new ColumnChartAdapter(graphicFrame);
											} else {
												adapter = new BaseBarChartAdapter(graphicFrame);
											}
										} else if (chartDetails.getGrouping().equals(Fields.ChartField.Grouping.STACKED)) {
											if (barType.equals(Fields.ChartField.BarChartField.BarType.COL)) {
												adapter = new StackedColumnChartAdapter(graphicFrame);
											} else {
												adapter = new BaseBarChartAdapter(graphicFrame);
											}

										} else if (chartDetails.getGrouping().equals(Fields.ChartField.Grouping.PERCENTSTACKED)) {
											if (barType.equals(Fields.ChartField.BarChartField.BarType.COL)) {
												adapter = new PercentStackedColumnChartAdapter(graphicFrame);
											} else {
												adapter = new PercentStackedBarChartAdapter(graphicFrame);
											}
										}
									}
									break;
								case AREA:
									switch (chartDetails.getGrouping()) {
										case STANDARD:
										case CLUSTERED:
											adapter = new AreaChartAdapter(graphicFrame);
											break;
										case STACKED:
											adapter = new StackedAreaChartAdapter(graphicFrame);
											break;
										case PERCENTSTACKED:
											adapter = new PercentStackedAreaChartAdapter(graphicFrame);
											break;
										// Area groupings other than the four listed are drawn by
										// the scatter adapter.
										default:
											adapter = new ScatterChartAdapter(graphicFrame);
											break;
									}
									break;
								case LINE:
									switch (chartDetails.getGrouping()) {
										case STANDARD:
										case CLUSTERED:
											adapter = new LineChartAdapter(graphicFrame);
											break;
										case STACKED:
											adapter = new StackedLineChartAdapter(graphicFrame);
											break;
										case PERCENTSTACKED:
											adapter = new PercentStackedLineChartAdapter(graphicFrame);
											break;
										// Line groupings other than the four listed are routed by
										// the representative pie details of the same chart.
										default:
											adapter = createRepresentiveChartAdapter(chartDetails, graphicFrame);
											break;
									}
									break;
								case SCATTER:
									adapter = new ScatterChartAdapter(graphicFrame);
									break;
								case REPPIE:
									adapter = createRepresentiveChartAdapter(chartDetails, graphicFrame);
									break;

							}
						} else {
							throw new ChartAdapterException("No chart in plot area");
						}
					} else {
						throw new ChartAdapterException("No plot area in chart object");
					}
				}
			} else {
				throw new ChartAdapterException("No chart object in graphic frame");
			}
		}
		return adapter;
	}

	/**
	 * Returns the representative pie adapter when the second plot is PIE and the representative
	 * bar adapter for any other second-plot type; with no second plot it returns null. Reading
	 * reppie from a chart that has none yields the protobuf default instance, which has no second
	 * plot.
	 */
	private static BaseChartAdapter createRepresentiveChartAdapter(PlotAreaProtos.PlotArea.ChartDetails chartDetails, GraphicFrameProtos.GraphicFrame graphicFrame) {
		BaseChartAdapter adapter = null;
		RepresentivePieChartProtos.RepresentivePieChart repChart = chartDetails.getReppie();
		if (repChart.hasSecond()) {
			if (repChart.getSecond().getType().equals(RepresentivePieChartProtos.RepresentivePieChart.SecondPlot.RepresentiveType.PIE)) {
				adapter = new RepresentivePieChartAdapter(graphicFrame);
			} else {
				adapter = new RepresentiveBarChartAdapter(graphicFrame);
			}
		}
		return adapter;
	}
}
