/*
 * Small replacement of the Chart.js Java model (be.ceau.chart), written from the calls this project
 * makes; it is not the published library. Serialised with Jackson to Chart.js 2 configuration JSON.
 */
package be.ceau.chart.options.scales;

/**
 * A y axis.
 */
public class YAxis<T> extends Axis<T>
{
}
