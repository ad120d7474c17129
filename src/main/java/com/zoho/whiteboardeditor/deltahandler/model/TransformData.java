/*
 * Mutable holder for the working state of transforming one pair of operation components, a source
 * and a destination, with matchers, array positions, flags and text pieces kept in public fields.
 */
package com.zoho.whiteboardeditor.deltahandler.model;

import com.zoho.collaboration.CollaborationProtos.DocumentContentOperation.Component;
import com.zoho.collaboration.CollaborationProtos.DocumentContentOperation.Component.Text;

import java.util.List;
import java.util.regex.Matcher;

public class TransformData {
	public Component sourceOp = null;
	public Component destOp = null;
	public Matcher sOpPattern = null;
	public Matcher dOpPattern = null;
	/**
	 * Positions start at -1 until a value is recorded.
	 */
	public int sourceArrPos = -1;
	public int destArrPos = -1;
	public boolean isSameArrIndex = false;
	public boolean sourceEndsWithArr = false;
	public boolean isSameFld = false;
	public Text srcText = null;
	public List<Text> destTexts = null;
	public TransformType transformType = TransformType.CLIENT;
	public boolean transformSet = false;

	public enum TransformType {
		CLIENT, SERVER
	}
}
