/*
 * Bundles one data label's text body, its position and its properties, all set once in the
 * constructor and read back through getters.
 */
package com.zoho.shapes.view.chart.pojo;

import Show.Fields;

import com.zoho.shapes.PropertiesProtos;
import com.zoho.shapes.TextBodyProtos;

public class DataLabelData {
	private Fields.ChartField.DataLabelPosition dataLabelPosition;
	private PropertiesProtos.Properties labelProps;
	private TextBodyProtos.TextBody textBody;

	public DataLabelData(TextBodyProtos.TextBody textBody, Fields.ChartField.DataLabelPosition dataLabelPosition, PropertiesProtos.Properties labelProps) {
		this.textBody = textBody;
		this.dataLabelPosition = dataLabelPosition;
		this.labelProps = labelProps;
	}

	public TextBodyProtos.TextBody getTextBody() {
		return this.textBody;
	}

	public Fields.ChartField.DataLabelPosition getDataLabelPosition() {
		return dataLabelPosition;
	}

	/**
	 * Returns the labelProps object given to the constructor.
	 */
	public PropertiesProtos.Properties getProps() {
		return labelProps;
	}

}
