/*
 * Rewrites whiteboard DocumentOperations so that each operation in a destination list still fits
 * after every operation in a source list has been applied, and returns the rewritten copies.
 * transform pairs operations on the same document, and transformOperation walks each destination
 * component through every source component. transformComponent parses both comma-separated field
 * paths with fieldPattern and hands a TransformData to the handler for the source's operation
 * type. The handlers shift "arr:" element indices, reorder targets (ni) and text ranges (si, ei),
 * keep the component as is, or return null to drop it. TransformType CLIENT or SERVER settles ties
 * where both sides touch the same place, and no state is kept between calls.
 */
package com.zoho.whiteboardeditor.deltahandler.model;

import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.Message;
import com.googlecode.protobuf.format.JsonFormat;
import com.zoho.collaboration.CollaborationProtos.DocumentContentOperation;
import com.zoho.collaboration.CollaborationProtos.DocumentContentOperation.Component;
import com.zoho.collaboration.CollaborationProtos.DocumentContentOperation.Component.Text;
import com.zoho.collaboration.CollaborationProtos.DocumentContentOperation.Component.Value;
import com.zoho.collaboration.CollaborationProtos.DocumentContentOperation.DocumentContentOperationType;
import com.zoho.collaboration.CollaborationProtos.DocumentOperation;
import com.zoho.shapes.PortionPropsProtos.PortionProps;
import com.zoho.whiteboardeditor.deltahandler.model.TransformData.TransformType;
import com.zoho.whiteboardeditor.deltahandler.util.JSONUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Holds only static members. Every Matcher passed between the helpers must already have succeeded
 * with matches(), since each group() call reads that match.
 */
public class Transformer
{
	/**
	 * A field path is a first number followed by comma-separated steps, each a number, "arr:n" or
	 * "n:m". Group 2 is the last step with its leading comma, such as ",arr:5" in "1,2,arr:5", and
	 * is null for a one-step path such as "1"; omitLastField, opEndsWithArr and getArrPosition all
	 * read it.
	 */
	private static Pattern fieldPattern = Pattern.compile( "^([0-9]+)(,([0-9]+|arr:[0-9]+|[0-9]+:[0-9]+))*$" );
	/**
	 * Written to only by transformTextInsert, when an insert text's start and end differ.
	 */
	public static Logger logger = Logger.getLogger(Transformer.class.getName());

	// ===================== CORE TRANSFORM ENGINE =====================
	private static Component buildComponent( Component destOp, String fields ) throws Exception
	{
		// An ni of -1 leaves the copied component's ni as it was.
		return buildComponent( destOp, fields, -1 );
	}
	
	private static Component buildComponent( Component destOp ) throws Exception
	{
		// Copy of destOp with fields and ni unchanged; the handlers return this when the source
		// does not alter the destination.
		return buildComponent( destOp, null );
	}
	
	/**
	 * Copies destOp and then overrides two fields. fields is set only when it is non-null and
	 * matches fieldPattern, so any other string, null included, leaves the old path in place. ni
	 * is set unless it is -1.
	 */
	private static Component buildComponent( Component destOp, String fields, int ni ) throws Exception
	{
		Component.Builder builder = Component.newBuilder( destOp );
		if( fields != null && fieldPattern.matcher( fields ).matches() )
		{
			builder.setFields( fields );
		}
		if( ni != -1 )
		{
			builder.setNi( ni );
		}
		return builder.build();
	}
	
	/**
	 * Copies destOp with its content operation's component list replaced by componentList, keeping
	 * every other part of the mutate document and the content operation.
	 */
	private static DocumentOperation buildDocumentOperation( DocumentOperation destOp, List<Component> componentList ) throws Exception
	{
		DocumentOperation.Builder builder = DocumentOperation.newBuilder( destOp );
        DocumentOperation.MutateDocument mDocOp = builder.getMutateDocument();
        DocumentContentOperation.Builder ddBuilder = DocumentContentOperation.newBuilder( mDocOp.getContentOp() );
        // The builder starts out holding the old components, so they are cleared first; otherwise
        // the new list would be appended after them.
        ddBuilder.clearComponent();
        ddBuilder.addAllComponent( componentList );
        DocumentOperation.MutateDocument.Builder mdBuilder = DocumentOperation.MutateDocument.newBuilder( mDocOp );
        mdBuilder.setContentOp( ddBuilder.build() );
        builder.setMutateDocument( mdBuilder.build() );
        return builder.build();
	}
	
	/**
	 * Reads the index of a trailing array step: in "1,arr:12", group 2 is ",arr:12" and the text
	 * after its colon gives 12. Returns -1 when the last step is not an array step.
	 */
	private static int getArrPosition(Matcher sOpPattern) throws Exception
    {
        if( opEndsWithArr( sOpPattern ) == false )
        {
            return -1; 
        }
        String arrfield = sOpPattern.group( 2 ).trim();
        return new Integer( arrfield.substring( arrfield.indexOf( ":" ) + 1, arrfield.length() ) );
    }
	
	/**
	 * Takes the step of the destination path that comes right after the source's parent path and
	 * returns the number after its colon. Source "1,arr:3" and destination "1,arr:4,2" give 4. When
	 * the destination has no such step, or the step holds no colon, it returns -1.
	 */
	private static int getClientArrPosition( Matcher sOpPattern, Matcher dOpPattern ) throws Exception
	{
		String sStat = omitLastField( sOpPattern );
    	String cStat = dOpPattern.group();
    	if( cStat.length() <= sStat.length() + 1 )
    	{
    		return -1;
    	}
    	cStat = cStat.substring( sStat.length() + 1, cStat.length() );
    	String[] sFields = cStat.split( "," );
    	String[] step = sFields[0].split( ":" );
    	return step.length > 1 ? Integer.parseInt( step[1] ) : -1; 
	}
	
	/**
	 * Returns the string held inside the text's value message.
	 */
	private static String getValue( Text text ) throws Exception
    {
    	Value value = text.getValue();
    	return value == null ? null : value.getValue();
    }
	
	/**
	 * Treats both ranges as inclusive. They count as apart only when the source ends before the
	 * destination starts or starts after it ends: source 2..4 against destination 5..8 gives
	 * false, while 2..5 touches 5 and gives true.
	 */
	private static boolean isOverlapping( Text sText, Text dText )
	{
		int sSi = sText.getSi();
	    int sEi = sText.getEi();
	    int dSi = dText.getSi();
	    int dEi = dText.getEi();
	    if( ( sSi < dSi && sEi < dSi ) || ( sSi > dSi && sSi > dEi ) )
	    {
	    	return false;
	    }
	    return true;
	}
	
	/**
	 * For an array step the source's last step is dropped, so any element of the same array
	 * counts. Source "1,arr:3" takes in destination "1,arr:7,2". The test is a prefix that ends
	 * on a whole step, so "1,2" is not a prefix of "1,20".
	 */
	private static boolean isPartOfSourceField( Matcher sOpPattern, Matcher dOpPattern, boolean arrop ) throws Exception
    {
    	String sop =  sOpPattern.group();
        String dop =  dOpPattern.group();
        if( arrop )
        {
            sop =  omitLastField( sOpPattern );
        }
        if( startsWith( dop, sop ) )
        {
            return true;
        }
        return false;
    }
	
	/**
	 * Decides whether two operations touch the same document by comparing their document ids, so
	 * that transform skips pairs on different documents.
	 */
	private static boolean needsToBeTransformed( DocumentOperation sourceDocOp, DocumentOperation destDocOp, DeleteAfter4_0ReleaseConverter deleteAfterConv ) throws Exception
	{
		DocumentOperation.MutateDocument sourceMDOp = sourceDocOp.getMutateDocument();
        DocumentOperation.MutateDocument destMDOp = destDocOp.getMutateDocument();
        String sDocId = sourceMDOp.getMDocId();
        String dDocId = destMDOp.getMDocId();
        // An id without a hyphen is looked up through deleteAfterConv, so both ids are compared in
        // the same form.
        if( !sDocId.contains( "-" ) )
        {
        	sDocId = deleteAfterConv.getSlideIDForDBID( sDocId );
        }
        if( !dDocId.contains( "-" ) )
        {
        	dDocId = deleteAfterConv.getSlideIDForDBID( dDocId );
        }
        // A lookup that finds no id stops the whole transform with an exception instead of
        // comparing nulls.
        if( sDocId == null || dDocId == null )
        {
        	throw new RuntimeException( "sDocId is null. Check with DeleteAfter4_0Converter" );
        }
        return sDocId.equals( dDocId );
	}
	
	/**
	 * Overload for INSERT and DELETE, which take the new index from index and not from index0.
	 */
	private static String modifyIndexPosition( Matcher sOpPattern, Matcher dOpPattern, int index,
		Component.OperationType optype ) throws Exception
	{
		return modifyIndexPosition( sOpPattern, dOpPattern, index, optype, -1 );
	}
	
	/**
	 * Builds the destination path with its element in the source's array moved by one for INSERT
	 * (index + 1) or DELETE (index - 1), or set to index0 for REORDER. The source path supplies
	 * the array, and any steps the destination has below its element are added back. Source INSERT
	 * "1,arr:3" with destination "1,arr:4,2" and index 4 gives "1,arr:5,2"; destination "1,arr:4"
	 * gives "1,arr:5".
	 */
	private static String modifyIndexPosition( Matcher sOpPattern, Matcher dOpPattern, int index,
		Component.OperationType optype, int index0 ) throws Exception
    {
		String sModField =  null;
        String sop =  sOpPattern.group();
        String dop =  dOpPattern.group();
        // Position where the source's last step begins, so tmp is the path of the source's array,
        // "1" for "1,arr:3".
        int li = sop.lastIndexOf( sOpPattern.group( 2 ) );
        String tmp = sop.substring( 0, li ); 
        if( optype == Component.OperationType.INSERT )
        {
            sModField = tmp + "," + "arr:" + ( index + 1 );
        }
        else if( optype == Component.OperationType.DELETE )
        {
            sModField = tmp + "," + "arr:" + ( index - 1 );
        }
        else if( optype == Component.OperationType.REORDER && index0 != -1 )
        {
        	sModField = tmp + "," + "arr:" + ( index0 );
        }
        String st = omitLastField( sOpPattern );
        String et = omitLastField( dOpPattern );
        // The destination goes deeper than the source's array. Its prefix up to its element step
        // is taken as st plus ",arr:" and index, and the rest is appended: for "1,arr:4,2", st
        // becomes "1,arr:4" and ",2" is added.
        if( et.length() > st.length() )
        {
            st = st + "," + "arr:" + index;
            et = dop.substring( st.length(), dop.length() );
            sModField = sModField + et;
        }
        return sModField;
    }
    
	/**
	 * The path without its last step, cut where modifyIndexPosition cuts it: "1,2,arr:5" gives
	 * "1,2"; a one-step path gives "".
	 */
	private static String omitLastField( Matcher opPattern ) throws Exception
	{
		String op = opPattern.group();
		String last = opPattern.group( 2 );
		return last == null ? "" : op.substring( 0, op.lastIndexOf( last ) );
	}

	/**
	 * True when the last step is an array step such as ",arr:5"; a one-step path has no group 2
	 * and gives false.
	 */
	private static boolean opEndsWithArr( Matcher opPattern ) throws Exception
    {
        String field = opPattern.group( 2 );
        return field != null && field.indexOf( "arr:" ) > -1;
    }
	
    private static boolean startsWith( String dop, String sop ) throws Exception
	{
		// A prefix test that ends on a whole step; every string starts with the empty string.
		return dop.startsWith( sop ) && ( sop.isEmpty() || dop.length() == sop.length() ||
			!Character.isDigit( dop.charAt( sop.length() ) ) );
	}
    
	/** Core transform method
     * @param sourceDocOpList
     * @param destDocOpList
     * @param deleteAfterConv
     * @return 
     * @throws Exception
     */
    public static List<DocumentOperation> transform( List<DocumentOperation> sourceDocOpList, List<DocumentOperation> destDocOpList, DeleteAfter4_0ReleaseConverter deleteAfterConv ) throws Exception
	{
    	// Defaults to CLIENT tie-breaking.
    	return transform( sourceDocOpList, destDocOpList, TransformType.CLIENT, deleteAfterConv );
	}
    
    /**
     * Each destination operation is rewritten by every source operation on the same document, one
     * after another in source order, each step working on the result of the one before. The output
     * has one entry per destination, in the same order, and the source operations are only read.
     */
    public static List<DocumentOperation> transform( List<DocumentOperation> sourceDocOpList, List<DocumentOperation> destDocOpList, 
    	TransformType transformType, DeleteAfter4_0ReleaseConverter deleteAfterConv ) throws Exception
    {
    	List<DocumentOperation> transformedDocOpList = new ArrayList<>();
        for( DocumentOperation destDocOp : destDocOpList )
        {
        	DocumentOperation transformedDocOp = destDocOp;
        	for( DocumentOperation sourceDocOp : sourceDocOpList )
        	{
        		// Operations on other documents pass by this source without change.
        		if( !needsToBeTransformed( sourceDocOp, transformedDocOp, deleteAfterConv ) )
        		{
        			continue;
        		}
        		// Feeding the result back in lets the next source see the destination as already
        		// moved by the earlier ones.
        		transformedDocOp = transformOperation( sourceDocOp, transformedDocOp, transformType );
        	}
        	transformedDocOpList.add( transformedDocOp );
        }
        return transformedDocOpList;
    }
	
	/**
	 * Runs transform in both directions. Index 0 holds serverOps rewritten past userOps with
	 * CLIENT ties, and index 1 holds userOps rewritten past serverOps with SERVER ties, so the two
	 * sides settle ties in opposite ways.
	 */
	public static List<List<DocumentOperation>> transformOps( List<DocumentOperation> userOps, List<DocumentOperation> serverOps, DeleteAfter4_0ReleaseConverter deleteAfterConv ) throws Exception
	{
		List<DocumentOperation> transformedUserOps = transform( userOps, serverOps, TransformType.CLIENT, deleteAfterConv );
		List<DocumentOperation> transformedServerOps = transform( serverOps, userOps, TransformType.SERVER, deleteAfterConv );
		List<List<DocumentOperation>> transformedOps = new ArrayList<>();
		transformedOps.add( transformedUserOps );
		transformedOps.add( transformedServerOps );
		return transformedOps;
	}

	/**
	 * A component whose transform gives null is dropped. For a DELETE under GROUP/GROUP or
	 * UNGROUP/UNGROUP, the whole destination operation turns into an empty component list. That
	 * happens at the start of the next pass, or after the loop when the dropped component was the
	 * last one.
	 */
	private static DocumentOperation transformOperation( DocumentOperation sourceDocOp, DocumentOperation destDocOp, 
		TransformType transformType ) throws Exception
	{
		DocumentOperation.MutateDocument sourceMOp = sourceDocOp.getMutateDocument();
        DocumentOperation.MutateDocument destMOp = destDocOp.getMutateDocument();

        DocumentContentOperation sourceDocOpModel = sourceMOp.getContentOp();
        DocumentContentOperation destDocOpModel = destMOp.getContentOp();

        // A missing type becomes null, which matches neither GROUP nor UNGROUP below.
        DocumentContentOperation.DocumentContentOperationType sourceDocContentOpType = sourceDocOpModel.hasType() ? sourceDocOpModel.getType() : null;
        DocumentContentOperation.DocumentContentOperationType destDocContentOpType = destDocOpModel.hasType() ? destDocOpModel.getType() : null;
        
        List<Component> sourceOpComponents = sourceDocOpModel.getComponentList();
        List<Component> destOpComponents = destDocOpModel.getComponentList();

        Component sourceOp = null, tmp = null;
        boolean isOperationDiscarded = false;
        List<Component> transformedOpComponents = new ArrayList<>();
        
        // Each destination component passes through all source components in order, and a single
        // null result drops it.
        for( Component destOp : destOpComponents )
        {
            if( isOperationDiscarded )
            {
                transformedOpComponents = new ArrayList<>();
                break;
            }

            // Once a component has been dropped, stop at the next one that lies under the last source field
            if( tmp == null && sourceOp != null &&
                startsWith( destOp.getFields(), sourceOp.getFields() ) )
            {
                // The break ends the whole walk, so this component and every later one are left
                // out, while those already kept stay.
                break;
            }

            boolean isSourceOpFailed = false;
            tmp = destOp;
            // Each source component gets the output of the one before, so tmp ends as the fully
            // transformed component or as null.
            for( Component op : sourceOpComponents )
            {	// Start the transformation
                tmp = transformComponent(  op, tmp, transformType );
                
                if( tmp == null )
                {	// Sanction the operation transformation if discard is applicable
                	// If both are group/ungroup
		            
		            if( destOp.getOpType() == Component.OperationType.DELETE && 
		                sourceDocContentOpType == DocumentContentOperationType.GROUP && 
		                destDocContentOpType == DocumentContentOperationType.GROUP )
		            {
		                isOperationDiscarded = true;
		                isSourceOpFailed = true;
		                break;
		            }

		            if( destOp.getOpType() == Component.OperationType.DELETE &&
		                sourceDocContentOpType == DocumentContentOperationType.UNGROUP &&
		                destDocContentOpType == DocumentContentOperationType.UNGROUP )
		            {
		                isOperationDiscarded = true;
		                isSourceOpFailed = true;
		                break;
		            }
		            // Any other null result drops only this component.
		            isSourceOpFailed = true;
                    break;
                }
                // Keeping the operation to compare with the other destOp's fields
                sourceOp = op;
            }

            if( isSourceOpFailed )
            {
                continue;
            }
            // Reached only when every source component returned a component.
            transformedOpComponents.add( tmp );
        }
        if( isOperationDiscarded )
        {
            transformedOpComponents = new ArrayList<>();
        }
        return buildDocumentOperation( destDocOp, transformedOpComponents );
	}

    // ===================== COMPONENT-LEVEL TRANSFORM =====================
    private static Component transformComponent( Component sourceOp, Component destOp, TransformType transformType ) throws Exception
	{
		// Routes one destination component through one source component and returns the rewritten
		// component, or null to drop it.
		Component.OperationType sourceOpType = sourceOp.getOpType();
        Component.OperationType destOpType = destOp.getOpType();

        String sourceFields = sourceOp.getFields();
        String destFields = destOp.getFields();

        Matcher sOpPattern = fieldPattern.matcher( sourceFields );
        Matcher dOpPattern = fieldPattern.matcher( destFields );
        // matches() must succeed before the helpers call group(); a path in any other form drops
        // the destination component.
        if( sOpPattern.matches() == false || dOpPattern.matches() == false )
        {
            return null;
        }
        boolean isSourceArrop = opEndsWithArr( sOpPattern );
        boolean isPartOfSourceField = isPartOfSourceField( sOpPattern, dOpPattern, isSourceArrop );
        Component clientOp = null;
        // A destination outside the source's path, or outside the source's array for an array
        // step, comes back unchanged.
        if( !isPartOfSourceField )
        {
            return buildComponent( destOp );
        }
        int sourceArrPos = -1, destArrPos = -1;
        boolean isSameArrIndex = false;
        // Source "1,arr:3" and destination "1,arr:3,2" give positions 3 and 3, so both touch the
        // same element; a destination "1,arr:5" gives 5, a different element.
        if( isSourceArrop )
        {
        	sourceArrPos = getArrPosition( sOpPattern );
        	destArrPos = getClientArrPosition( sOpPattern, dOpPattern );
        	if( sourceArrPos != -1 && destArrPos != -1 && sourceArrPos == destArrPos )
        	{
        		isSameArrIndex = true;
        	}
        }
        boolean isSameField = sourceFields.equals( destFields );
        // Bundles the parsed paths, positions and tie-break mode, so the handlers read these
        // values without recomputing them.
        TransformData transformData = new TransformData();
        transformData.sourceOp = sourceOp;
        transformData.destOp = destOp;
        transformData.sOpPattern = sOpPattern;
        transformData.dOpPattern = dOpPattern;
        transformData.sourceArrPos = sourceArrPos;
        transformData.destArrPos = destArrPos;
        transformData.isSameArrIndex = isSameArrIndex;
        transformData.sourceEndsWithArr = isSourceArrop;
        transformData.isSameFld = isSameField;
        transformData.transformType = transformType;
        if( sourceOpType == Component.OperationType.UPDATE )
        {
            clientOp = transformUpdate( transformData );
        }
        else if( sourceOpType == Component.OperationType.INSERT )
        {
            clientOp = transformInsert( transformData );
        }
        else if( sourceOpType == Component.OperationType.DELETE )
        {
            clientOp = transformDelete( transformData );
        }
        else if( sourceOpType == Component.OperationType.TEXT )
        {
            clientOp = transformText( transformData );
        }
        else if( sourceOpType == Component.OperationType.REORDER )
        {
            clientOp = transformReorder( transformData );
        }
        else if( sourceOpType == Component.OperationType.CUSTOM )
        {
            clientOp = transformCustom( transformData );
        }
        else
        {
            // Source types without a handler leave the destination unchanged.
            clientOp = buildComponent( destOp );
        }
        return clientOp;
	}
    
    /**
     * Only a CUSTOM destination under a CUSTOM source is affected: CLIENT keeps it and SERVER
     * drops it. Every other destination comes back unchanged.
     */
    private static Component transformCustom( TransformData transformData ) throws Exception
    {
        Component clientOp = transformData.destOp;
        Component.OperationType clientOpType = clientOp.getOpType();
        if( clientOpType != Component.OperationType.CUSTOM )
        {
            return buildComponent( clientOp );
        }
        if( transformData.transformType == TransformType.CLIENT )
        {
        	return buildComponent( clientOp );
        }
        else
        {
        	return null;
        }
	}
    
    // -------------------- DELETE TRANSFORM --------------------
    private static Component transformDelete( TransformData transformData ) throws Exception
    {
        // Returns null, which drops the destination, unless a case below rebuilds it.
        Component clientOp = transformData.destOp;
        boolean isSourceArrop = transformData.sourceEndsWithArr;
        Component clientOpFinal = null;
        // Deleting a whole non-array field drops everything under it, except an INSERT on that
        // very field under CLIENT, which is kept unchanged.
        if( !isSourceArrop )
        {
            if( clientOp.getOpType() == Component.OperationType.INSERT && transformData.isSameFld )
            {
                if( transformData.transformType == TransformType.CLIENT )
                {
                	clientOpFinal = buildComponent( clientOp );
                }
            }
        }
        else
        {
            // The names are swapped here: sOpPattern holds the destination and dOpPattern the
            // source, so the next test asks whether the destination's array holds the source path.
            Matcher sOpPattern = transformData.dOpPattern;
            Matcher dOpPattern = transformData.sOpPattern;
            boolean isDestArrop = opEndsWithArr( sOpPattern );
            boolean isPartOfDestsource = false;
            if( isDestArrop )
            {
                // True only when the destination ends with an array step whose parent path is a
                // whole-step prefix of the source path, as for destination "1,arr:3" with source
                // "1,arr:3".
                isPartOfDestsource = isPartOfSourceField( sOpPattern, dOpPattern, isDestArrop );
            }
            Component.OperationType clientOpType = clientOp.getOpType();
            
            boolean modifyDestFields = transformData.isSameArrIndex;
            
            // The destination touches the deleted element and is not an INSERT, so it is dropped.
            if( modifyDestFields && clientOpType != Component.OperationType.INSERT )
            {	// D1 D1
                return clientOpFinal;
            }
            
            // An INSERT at the deleted index survives only when isPartOfDestsource holds: a
            // sibling insert at "1,arr:3" against delete "1,arr:3" keeps its path, since the index
            // shift below needs sIndex < cIndex, while an insert at "1,arr:3,2" is dropped.
            if( modifyDestFields && clientOpType == Component.OperationType.INSERT && !isPartOfDestsource )
            {	// I1 I1 (remove fields)
            	return clientOpFinal;
            }
            
            int sIndex = transformData.sourceArrPos, cIndex = transformData.destArrPos, ni = -1;
            String dFields = null;
            // Elements after the deleted one move down: delete "1,arr:2" turns destination
            // "1,arr:5,4" into "1,arr:4,4". Equal or lower indices keep their path.
            if( sIndex < cIndex )
            { 
                dFields = modifyIndexPosition( transformData.sOpPattern, transformData.dOpPattern, cIndex,
                	transformData.sourceOp.getOpType() );
            }

            if( clientOpType == Component.OperationType.REORDER &&
                omitLastField( transformData.sOpPattern ).equals( omitLastField( transformData.dOpPattern ) ) )
            {	
                ni = clientOp.getNi();

                // A reorder in the same array has its target moved down when the delete lies
                // before it: delete at 2 against a move from 5 to 7 gives target 6 and fields
                // "arr:4". A delete exactly at the target counts only when the moved element's
                // index is below the deleted one.
                if( sIndex < ni || ( sIndex == ni && sIndex > cIndex ) )	
                { // D1 RO RO1
                	// where ( RO.si < RO.ni ) or ( RO.si == RO.ni and RO.si > RO.cPosition )
                    ni--;
                }
                else
                {
                    // -1 makes buildComponent keep the destination's own ni.
                    ni = -1;
                }
            }
            clientOpFinal = buildComponent( clientOp, dFields, ni );
        }
        return clientOpFinal;
    }

    /**
     * Maps index i after an element moves from k to l. The moved index becomes l, indices in
     * between shift one step to close the gap, and all others stay: with k = 2 and l = 5, i = 2
     * gives 5, i = 3 gives 2, i = 5 gives 4 and i = 6 stays 6.
     */
    private static int transformIndices( int k, int l, int i )
    {
        int r = i;
        if( r >= Math.min( k, l ) && r <= Math.max( k, l ) )
        {
            if( r == k )
            {
                r = l;
            }
            else if( k < l )
            {
                r--;
            }
            else
            {
                r++;
            }
        }
        return r;
    }
    
    /**
     * Returns null, which drops the destination, only where no case below builds a component.
     */
    private static Component transformInsert( TransformData transformData ) throws Exception
	{
        Component clientOp = transformData.destOp;

        String dFields = null;

        boolean isSourceArrop = transformData.sourceEndsWithArr;
        Component clientOpFinal = null;
        // An insert at a non-array field keeps everything under it under CLIENT and drops it under
        // SERVER.
        if( !isSourceArrop )
        {
            if( transformData.transformType == TransformType.CLIENT )
            {
            	clientOpFinal = buildComponent( clientOp );
            }
        }
        else
        {
	        // Both insert at the same element: CLIENT keeps its own index, while SERVER falls
	        // through and moves past the source's insert.
	        if( transformData.isSameArrIndex &&
                transformData.transformType == TransformType.CLIENT &&
                clientOp.getOpType() == Component.OperationType.INSERT )
	        {	// I1 I1 (keep)
	            clientOpFinal = buildComponent( clientOp );
	        }
	        else
	        {
	            int sIndex = transformData.sourceArrPos, cIndex = transformData.destArrPos, ci = -1;
		        
		        // Elements at or after the insert point move up: insert "1,arr:2" turns
		        // "1,arr:2,3" into "1,arr:3,3".
		        if( sIndex <= cIndex )
		        {
		            // I1 * ( I1 DE DE1  I1 REO )
		            dFields = modifyIndexPosition( transformData.sOpPattern, transformData.dOpPattern, cIndex,
		                transformData.sourceOp.getOpType() );
		        }
		
		        if( clientOp.getOpType() == Component.OperationType.REORDER &&
		            omitLastField( transformData.sOpPattern ).equals( omitLastField( transformData.dOpPattern ) ) )
		        {	
		            ci = clientOp.getNi();
		            
		            // A reorder target at or after the insert point moves up by one, so a move
		            // from 4 to 6 against an insert at 5 gets target 7; an earlier target keeps
		            // its ni.
		            if( sIndex <= ci )
		            { 
		                //  I2 REO REO1
		            	// where I.si <= RO.ni
		                ci++;
		            }
		            else
		            {
		                ci = -1;
		            }
		        }
		        clientOpFinal = buildComponent( clientOp, dFields, ci );
	        }
        }
        return clientOpFinal;
	}

    /**
     * The source moves element sIndex to ni. Destinations inside an element, and UPDATEs, get
     * their element index remapped; sibling steps in the same array (INSERT, DELETE, REORDER)
     * follow their own rules. ci holds the destination's new ni, or -1 to keep it.
     */
    private static Component transformReorder( TransformData transformData ) throws Exception
	{
		int sIndex = transformData.sourceArrPos, cIndex = transformData.destArrPos, cni = -1, ni = -1, ci = -1;
        
        Component.OperationType clientOpType = transformData.destOp.getOpType();
        
        ni = transformData.sourceOp.getNi();
        Matcher sOpPattern = transformData.sOpPattern;
        Matcher dOpPattern = transformData.dOpPattern;
        String dFields = null;
        Component clientOpFinal = null;
        boolean isDestArrop = opEndsWithArr( dOpPattern );
        boolean isDestSrc = false;
        if( isDestArrop )
        {
            // Arguments are swapped: this checks that the source lies within the destination's
            // array, which makes the destination a sibling step in that array.
            isDestSrc = isPartOfSourceField( dOpPattern, sOpPattern, isDestArrop );
        }
        // The destination is not a sibling step, or is an UPDATE, so only its element index is
        // remapped.
        if( !isDestSrc ||
            clientOpType == Component.OperationType.UPDATE )
        {	
            // With sIndex == cIndex the destination lies in the moved element and follows it to
            // ni: a move from 3 to 7 turns "1,arr:3,2" into "1,arr:7,2".
            if( sIndex != cIndex )
            {
                // The element was taken from below the destination: a move from 2 to 6 turns index
                // 4 into 3, while a move from 2 to 3 leaves index 5 at 5.
                if( sIndex < cIndex )
                { 
                	// RO RO1
                    if( ni >= cIndex )
                    {
                        ni = cIndex - 1;
                    }
                    else
                    {
                        ni = cIndex; 
                    }
                }
                else if( sIndex > cIndex )
                {
                	// The element was taken from above the destination: a move from 6 to 2 turns
                	// index 4 into 5, while a move from 6 to 5 leaves index 4 at 4.
                	if( ni <= cIndex )
                    {
                        ni = cIndex + 1;
                    }
                    else
                    {
                        ni = cIndex; 
                    }
                }
            }
            // ni now holds the destination's new element index and is written into the path as a
            // REORDER index.
            dFields = modifyIndexPosition( sOpPattern, dOpPattern, cIndex, transformData.sourceOp.getOpType(), ni );
        }
        else
        {
            // Sibling INSERT: a move from 2 to 6 turns an insert at 4 into 3, a move from 6 to 2
            // turns it into 5, and a move from 2 to 6 keeps an insert at 2 at 2.
            if( clientOpType == Component.OperationType.INSERT )
            {	// REO I1
            	// where RO.cPosition <= RO.ni
                int insertIndex;
                if( cIndex <= ni )
                {	
                    insertIndex = cIndex - 1;
                }
                else
                {
                    insertIndex = cIndex;
                }

                // where RO.cPosition <= RO.si
                if( cIndex <= sIndex )
                {	
                    insertIndex++;
                }
                dFields = modifyIndexPosition( sOpPattern, dOpPattern, cIndex, transformData.sourceOp.getOpType(), insertIndex );
            }
            else if( clientOpType == Component.OperationType.DELETE )
            {
                // A sibling DELETE of the moved element follows it: a move from 3 to 7 turns a
                // delete at 3 into one at 7.
                if( sIndex == cIndex )
                { // REO DE
                    dFields = modifyIndexPosition( sOpPattern, dOpPattern, cIndex, transformData.sourceOp.getOpType(), ni );
                }
                else if( sIndex > cIndex )
                { // REO DE
                    // A move from 6 to 2 turns a delete at 4 into 5; a delete below the new place
                    // keeps its path.
                    if( cIndex >= ni )
                    { // REO DE where RO.ni <= D.cPosition
                        dFields = modifyIndexPosition( sOpPattern, dOpPattern, cIndex, transformData.sourceOp.getOpType(), cIndex + 1 );
                    }
                }
                else
                {
                    // A move from 2 to 6 turns a delete at 4 into 3; a delete above the new place
                    // keeps its path.
                    if( ni >= cIndex )
                    { // REO DE D1
                        dFields = modifyIndexPosition( sOpPattern, dOpPattern, cIndex, transformData.sourceOp.getOpType(), cIndex - 1 );
                    }
                }
            }
            else if( clientOpType == Component.OperationType.REORDER )
            {
                // Sibling REORDER: cni is where the destination's element now sits, and ci becomes
                // its target after the source's move.
                ci = transformData.destOp.getNi();
                cni = transformIndices( sIndex, ni, cIndex ); 
                // Both move the same element: SERVER drops its move, and CLIENT drops it only when
                // both targets match; otherwise CLIENT keeps its own target and now moves from ni.
                if( sIndex == cIndex )
                {	// REO RO
                    if( transformData.transformType == TransformType.SERVER )
                    {	
                        return clientOpFinal;
                    }
                    else
                    {
                        if( ni == ci )
                        {
                            return clientOpFinal;
                        }
                    }
                }
                else
                {	
                    // The destination's target is the source's old index. With a move from 2 to 5,
                    // a destination moving from 7 to 2 keeps target 2, and one moving from 0 to 2
                    // gets target 1.
                    if( sIndex == ci )
                    {
                        if( cIndex < ci )
                        {
                            ci++;
                            ci = transformIndices( sIndex, ni, ci ); 
                            ci--;
                        }
                        else
                        { 
                        	// cIndex >= ci
                            ci--;
                            ci = transformIndices( sIndex, ni, ci ); 
                            ci++;
                        }
                    }
                    else
                    { 	// check all 3 cases with non eq source N ci
                        // Targets differ, so the target is mapped like any index: against a move
                        // from 2 to 5, a destination moving from 7 to 3 becomes a move from 7 to
                        // 2.
                        if( ni != ci )
                        {
                            ci = transformIndices( sIndex, ni, ci );
                        }
                        else
                        { // ni == ci ( possible 3 cases ) 
                        	// Both target the same index. Plain mapping applies for CLIENT when
                        	// the source moved to a higher index and for SERVER when it moved to a
                        	// lower one; the other cases get the one-step shift used above.
                        	if( ( ( sIndex < ni && transformData.transformType == TransformType.CLIENT ) ||
                            ( sIndex > ni && transformData.transformType == TransformType.SERVER ) ) )
                            {
                                ci = transformIndices( sIndex, ni, ci );
                            }
                            else
                            {
                                if( cIndex >= ci )
                                {
                                    ci--;
                                    ci = transformIndices( sIndex, ni, ci );
                                    ci++;
                                }
                                else
                                {	// cIndex < ci
                                    ci++;
                                    ci = transformIndices( sIndex, ni, ci );
                                    ci--;
                                }
                            }
                        }
                    }
                }
                // cni is written as the destination's element index. For INSERT and DELETE
                // siblings, a dFields still null keeps the old path.
                dFields = modifyIndexPosition( sOpPattern, dOpPattern, cIndex, transformData.sourceOp.getOpType(), cni );
            }
        }

        // ci stays -1 in all but the sibling REORDER case, so only that case changes ni.
        clientOpFinal = buildComponent( transformData.destOp, dFields, ci );
        return clientOpFinal;
	}
    
    /**
     * A TEXT destination has its text list run through each of the source's texts in order, each
     * step taking the previous list from transformData.destTexts. Any other destination comes back
     * unchanged, and this method never returns null.
     */
    private static Component transformText( TransformData transformData ) throws Exception
    {
    	Component clientOp = transformData.destOp;
        Component clientOpFinal;
        if( clientOp.getOpType() != Component.OperationType.TEXT )
        {
        	clientOpFinal = buildComponent( clientOp );
            return clientOpFinal;
        }

        List<Text> srcTexts = clientOp.getTextList();
        List<Text> destTexts = new ArrayList<>();
        Component sourceOp = transformData.sourceOp;

        List<Text> srcDocs = sourceOp.getTextList(), txtCopy;
        
        transformData.transformSet = false;
        transformData.destTexts = srcTexts;
        // When a step leaves no texts, the component ends up without any text
        boolean isTextDiscarded = false;
        for( Text txtOfSource : srcDocs )
        {
            transformData.srcText = txtOfSource;
            // The source text's at field picks the handler; any other type gives null and so
            // empties the component.
            Component.OperationType drcOp = txtOfSource.getAt();
            if( drcOp == Component.OperationType.INSERT )
            {
                txtCopy = transformTextInsert( transformData );
            }
            else if( drcOp == Component.OperationType.DELETE )
            {
                txtCopy = transformTextDelete( transformData );
            }
            else if( drcOp == Component.OperationType.UPDATE )
            {	
            	// Block overridden TEXTs from destination
            	txtCopy = transformTextUpdate( transformData );
            }
            else
            {
                txtCopy = null;
            }
            if( txtCopy == null || txtCopy.size() == 0 )
            {
                isTextDiscarded = true;
                break;
            }
            transformData.destTexts = txtCopy;
        }

        if( !isTextDiscarded )
        {
            destTexts.addAll( transformData.destTexts );
        }
        // The destination is rebuilt with the final list, or with no texts at all after a discard,
        // and keeps all its other fields.
        Component.Builder ddBuilder = Component.newBuilder( clientOp );
        ddBuilder.clearText();
        ddBuilder.addAllText( destTexts );
        clientOpFinal = ddBuilder.build();
        return clientOpFinal;
    }
    
    /**
     * Shifts or trims each destination text against a deleted inclusive range si..ei. A text that
     * no longer exists is left out, so the result can be empty.
     */
    private static List<Text> transformTextDelete( TransformData transformData ) throws Exception
	{
		Text sourceOpText = transformData.srcText;
        List<Text> destTexts = transformData.destTexts, txtCopy;
        List<Text> processedDestTexts = new ArrayList<>();
        int subtractFrom, subtractTo;
        for( Text destText : destTexts )
        {
            Component.OperationType drcTxtOp = destText.getAt();
            Text textCopy = null;
            Text.Builder builder = Text.newBuilder( destText );
            subtractFrom = sourceOpText.getSi();
            subtractTo = sourceOpText.getEi();
            int destTextSi = destText.getSi();
            int destTextEi = destText.getEi();

            // The delete starts after the text ends, so nothing in the text moves.
            if( subtractFrom > destTextSi && subtractFrom > destTextEi )
            {
            	textCopy = builder.build();    
            }
            else if( drcTxtOp == Component.OperationType.UPDATE || drcTxtOp == Component.OperationType.DELETE )
            {
				// Updates and deletes lying wholly inside the deleted range vanish.
				if( subtractFrom <= destTextSi && destTextEi <= subtractTo )
				{	
					// Remove the destText references
					textCopy = null;
				}
				else
				{
					// With delete 5..7 (length 3), range 3..10 shrinks to 3..7, 3..6 is cut to
					// 3..4, 6..12 becomes 5..9 and 8..12 shifts to 5..9.
					int lengthToSubtract = subtractTo - subtractFrom + 1;
					if( destTextSi <= subtractFrom )
					{	
						if( destTextEi <= subtractTo )
						{	
							builder.setEi( subtractFrom - 1 );
						}
						else
						{	
							builder.setEi( destTextEi - lengthToSubtract );
						}
					}
					else
					{	
						if( destTextSi > subtractTo )
						{	
							builder.setSi( destTextSi - lengthToSubtract );
							builder.setEi( destTextEi - lengthToSubtract );
						}
						else
						{	
							builder.setSi( subtractTo - ( lengthToSubtract - 1 ) );
							builder.setEi( destTextEi - lengthToSubtract );
						}
					}
					textCopy = builder.build();
				}
            }
            else
            {
                // Inserts: a delete wholly before shifts the insert down by its length, so delete
                // 2..4 moves insert 8..8 to 5..5, and a delete that reaches the insert point puts
                // it at the delete's start.
                if( subtractFrom < destTextSi && subtractTo < destTextSi )
                {
                    int lengthToSubtract = subtractTo - subtractFrom + 1;
                    builder.setSi( destTextSi - lengthToSubtract );
                    builder.setEi( destTextEi - lengthToSubtract );
                }
                else if( subtractFrom < destTextSi && subtractTo >= destTextSi )
                {
                    builder.setSi( subtractFrom );
                    builder.setEi( destTextEi - ( destTextSi - subtractFrom ) );
                }
                textCopy = builder.build();
            }
            if( textCopy != null )
            {
                processedDestTexts.add( textCopy );
            }
        }
        txtCopy = processedDestTexts;
        return txtCopy;
	}
    
    /**
     * Moves each destination text past one inserted text. lengthAdded grows, in list order, by the
     * length of destination inserts placed before the insert point and shrinks by destination
     * deletes that end before it, so the insert point is compared in the destination's positions.
     */
    private static List<Text> transformTextInsert( TransformData transformData ) throws Exception
    {
    	Text insertText = transformData.srcText;
        List<Text> destTexts = transformData.destTexts, txtCopy;
        List<Text> processedDestTexts = new ArrayList<>();
        
        int insOrUpdFrom, insOrUpdTo;
        boolean doNotExtendProps, destDoNotExtendProps;
        String values, destValueStr;
        
        int lengthAdded = 0, destlengthAdded = 0, insertTextLength = 1;

        for( Text destText : destTexts )
        {
            Component.OperationType destTextOp = destText.getAt();
            Text textCopy = null;
            Text.Builder builder = Text.newBuilder( destText );
            // The insert point is read again for each text because lengthAdded changes inside the
            // loop.
            insOrUpdFrom = insertText.getSi() + lengthAdded;
            insOrUpdTo = insertText.getEi() + lengthAdded;
            int destTextSi = destText.getSi();
            int destTextEi = destText.getEi();
            doNotExtendProps = insertText.getDoNotExtendProps();
            values = getValue( insertText );
            // The inserted length is the value's length, or 1 for a value starting with the
            // line-separator marker. With doNotExtendProps it is 1 for a PARA update type, and
            // otherwise the length of the "t" entry in the value's JSON, again 1 for the marker.
            insertTextLength = values.length();
            if( doNotExtendProps )
            {
                insertTextLength = 1;
		        if( insertText.hasUt() && insertText.getUt() == Text.UpdateType.PARA )
		        {   
		        }
		        else
		        {
			        Map<String, Object> map = JSONUtil.toMap( values );
			        String insertString = (String) map. get("t");
			        insertTextLength =  insertString.indexOf("@\u2028")==0 ? 1 : insertString.length();
		        }
            }
            else if( values.indexOf( "@\u2028" ) == 0 )
            {	
                insertTextLength = 1;
            }            
            // An insert range spanning more than one position overrides that length with ei - si +
            // 1.
            if( insOrUpdTo != insOrUpdFrom )
            {	
            	logger.log( Level.INFO, "TRANSFORM TEXT INSERT : Start Index and End Index for Insert could not be different" );
            	insertTextLength = ( insOrUpdTo - insOrUpdFrom ) + 1;
            }
            if( destTextOp == Component.OperationType.UPDATE )
            {
                // Updates: an insert at or before the start shifts the whole range, and one
                // starting beyond ei + 1 leaves it alone.
                if( insOrUpdFrom <= destTextSi )
                {
                    builder.setSi( destTextSi + insertTextLength );
                    builder.setEi( destTextEi + insertTextLength );
                    textCopy = builder.build();
                    processedDestTexts.add( textCopy );
                }
                else
                {
                    if( insOrUpdFrom > destTextEi + 1 )
                    {
                        textCopy = builder.build();
                        processedDestTexts.add( textCopy );
                    }
                    else if( doNotExtendProps )
                    { 
                    	// split the update in two parts around the inserted text
                        Text.Builder builderCopy = Text.newBuilder( destText );
                        // With an insert of length 2 at 5, update 3..8 becomes 3..4 and 7..10, so
                        // the inserted text stays outside both parts.
                        int b = destTextSi + ( insOrUpdFrom - destTextSi - 1 ); //offsetting insertText
                        builderCopy.setEi( b );
                        textCopy = builderCopy.build();
                        processedDestTexts.add( textCopy ); 
                        builder.setSi( insOrUpdFrom + insertTextLength );
                        builder.setEi( destTextEi + insertTextLength );
                        textCopy = builder.build();
                        processedDestTexts.add( textCopy );
                    }
                    else
                    {
                        // The update grows to cover the inserted text: 3..8 becomes 3..10 for an
                        // insert of length 2 at 5.
                        builder.setEi( destTextEi + insertTextLength );
                        textCopy = builder.build();
                        processedDestTexts.add( textCopy );
                    }
                }
            }
            else if( destTextOp == Component.OperationType.INSERT )
            {
                // An insert at the same point is a tie: under CLIENT the destination insert keeps
                // its place and its length feeds lengthAdded, while under SERVER it moves past the
                // source's insert.
                if( insOrUpdFrom > destTextSi || ( insOrUpdFrom == destTextSi && transformData.transformType == TransformType.CLIENT ) )
                {
                    destDoNotExtendProps = destText.getDoNotExtendProps();
                    destValueStr = getValue( destText );
                    destlengthAdded = destValueStr.length();
                    if( destDoNotExtendProps )
                    {
                        destlengthAdded = 1;
			            if( destText.hasUt() && destText.getUt() == Text.UpdateType.PARA )
			            {   
			            }
			            else
			            {
				            Map<String, Object> map = JSONUtil.toMap( destValueStr );
				            String destString = (String) map. get("t");
				            destlengthAdded = destString.indexOf("@\u2028")==0 ? 1 : destString.length();
			            }
                    }
                    else
                    {
                        // a value starting with the line separator marker counts as one character
                        destlengthAdded = destValueStr.indexOf( "@\u2028" ) == 0 ? 1 : destlengthAdded; 
                    }
                    // Later texts are compared against an insert point moved past this destination
                    // insert.
                    lengthAdded = lengthAdded + destlengthAdded;
                }
                else
                {
                    builder.setSi( destTextSi + insertTextLength );
                    builder.setEi( destTextEi + insertTextLength );
                }
                textCopy = builder.build();
                processedDestTexts.add( textCopy );
            }
            else
            { 
            	// DELETE ops 
				if( insOrUpdFrom > destTextSi && insOrUpdFrom > destTextEi )
				{
					// insertion lies after the destination range
					lengthAdded -= destTextEi - destTextSi + 1;
					textCopy = builder.build();
					processedDestTexts.add( textCopy );
				}
				else if( insOrUpdFrom <= destTextSi ) 
				{
					// insertion lies at or before the start of the destination range
					builder.setSi( destTextSi + insertTextLength );
					builder.setEi( destTextEi + insertTextLength );
					textCopy = builder.build();
					processedDestTexts.add( textCopy );
				}
				else
				{
					// insertion lies inside the destination range: split it
					Text.Builder splitBuilder = Text.newBuilder( destText );
					// With delete 3..8 and an insert of length 2 at 5, the right part 7..10 is
					// added before the left part 3..4.
					splitBuilder.setSi( insOrUpdTo + insertTextLength );
					splitBuilder.setEi( destTextEi + insertTextLength );
					textCopy = splitBuilder.build();
					processedDestTexts.add( textCopy );

					builder.setSi( destTextSi );
					builder.setEi( insOrUpdFrom - 1 );
					textCopy = builder.build();
					processedDestTexts.add( textCopy );
				}
            }
        }
        txtCopy = processedDestTexts;
        return txtCopy;
    }
    
    /**
     * Under CLIENT the destination texts come back as they are. Under SERVER, a PORTION update
     * that sets a property the source also sets is cut away where the source range covers it. The
     * walk stops at the first text that is not an update, has another update type, or shares no
     * property; that text is copied, and texts after it are not returned.
     */
    private static List<Text> transformTextUpdate( TransformData transformData ) throws Exception
    {
    	Text srcText = transformData.srcText;
        List<Text> destTexts = transformData.destTexts, txtCopy;
        if( transformData.transformType == TransformType.CLIENT )
        {
            return destTexts;
        }
        List<Text> processedDestTexts = new ArrayList<>();
        int uFid, uLid;
        boolean isUpdate;
        String destVal, values;
        
        uFid = srcText.getSi();
        uLid = srcText.getEi();
        for( Text destText : destTexts )
        {
            Component.OperationType destOp = destText.getAt();
            if( destOp == Component.OperationType.UPDATE )
            {
                if( ( destOp == Component.OperationType.UPDATE ) && destText.getUt() == srcText.getUt() )
                {
                    Text textCopy = null;
                    Text.Builder builder = Text.newBuilder( destText );
		            values = srcText.getValue().getValue();
		            destVal = destText.getValue().getValue();
		            JSONObject json = new JSONObject( values );
		            Iterator<String> keys = json.keys();
		            // Same-type updates other than PORTION are skipped and so left out of the
		            // result.
		            if( destText.getUt() == Text.UpdateType.PARA || destText.getUt() != Text.UpdateType.PORTION )
		            {
		            	continue;
		            }
	            	PortionProps.Builder sourceBuilder = PortionProps.newBuilder();
					JsonFormat.merge(values, (Message.Builder) sourceBuilder);
					PortionProps.Builder destBuilder = PortionProps.newBuilder();
					JsonFormat.merge(destVal, (Message.Builder) destBuilder);
					
					// isUpdate becomes true when any property set in the source's PortionProps is
					// also set in the destination's.
					Map<FieldDescriptor, Object> sourceAllFields = sourceBuilder.getAllFields();
					Iterator<FieldDescriptor> it = sourceAllFields.keySet().iterator();
			        isUpdate = false;
			        while( it.hasNext() )
					{
						FieldDescriptor fieldDescriptor = it.next();
						if( destBuilder.hasField( fieldDescriptor ) )
						{
							isUpdate = true;
						}
					}
                    int uFromP = destText.getSi();
                    int uToP = destText.getEi();
		            if( isUpdate )
		            {
		            	boolean bool = isOverlapping( srcText, destText );
		            	if( bool )
		                {
		            		// With source 4..6, destination 2..9 splits into 7..9 then 2..3, 5..9
		            		// becomes 7..9, and 2..5 becomes 2..3. A destination lying wholly
		            		// inside the source matches none of the three cases and is left out.
		            		boolean destIntersectSrc = uFid > uFromP && uLid < uToP;
		            		boolean destLeftPartIntersect = uFid <= uFromP && uLid >= uFromP && uLid < uToP;
		            		boolean destRightPartIntersect = uFid > uFromP && uFid <= uToP && uLid >= uToP;
		            		if( destIntersectSrc )
		            		{
		            			builder.setSi( uLid + 1 );
		                        textCopy = builder.build();
		                        processedDestTexts.add( textCopy );
		            			Text.Builder builder2 = Text.newBuilder( destText );
		            			builder2.setEi( uFid - 1 );
		                        textCopy = builder2.build();
		                        processedDestTexts.add( textCopy );
		            		}
		            		else if( destLeftPartIntersect )
		                    {
		            			builder.setSi( uLid + 1 );
		                        textCopy = builder.build();
		                        processedDestTexts.add( textCopy );
		                    }
		                    else if( destRightPartIntersect )
                   		    {
		                    	builder.setEi( uFid - 1 );
		                        textCopy = builder.build();
		                        processedDestTexts.add( textCopy );
                   		    }
		                }
		                else
		                {
		                    // Ranges that lie apart keep the destination unchanged.
		                    textCopy = builder.build();
		                    processedDestTexts.add( textCopy );
		                }
		            }
		            else
		            {
	                    textCopy = Text.newBuilder( destText ).build();
	                    processedDestTexts.add( textCopy );
	                    break;
		            }
                }
                else
                {
                    Text textCopy = null;
                    Text.Builder builder = Text.newBuilder( destText );
                    textCopy = builder.build();
                    processedDestTexts.add( textCopy );
                    break;
                }
            }
            else
            {
                Text textCopy = null;
                Text.Builder builder = Text.newBuilder( destText );
                textCopy = builder.build();
                processedDestTexts.add( textCopy );
                break;
            }
        }
        txtCopy = processedDestTexts;
        return txtCopy;
    }
    
    /**
     * Only an UPDATE destination on exactly the source's field is affected: CLIENT keeps it and
     * SERVER drops it. A different field, including one deeper under the source, or another
     * operation type comes back unchanged.
     */
    private static Component transformUpdate( TransformData transformData ) throws Exception
	{
		Component clientOpFinal;
        if( !transformData.isSameFld )
        {
        	clientOpFinal = buildComponent( transformData.destOp );
            return clientOpFinal;
        }
        if( transformData.destOp.getOpType() != Component.OperationType.UPDATE )
        {
            clientOpFinal = buildComponent( transformData.destOp );
            return clientOpFinal;
        }
        if( transformData.transformType == TransformType.CLIENT )
        {
        	clientOpFinal = buildComponent( transformData.destOp );
        }
        else
        {
        	clientOpFinal = null;
        }
        return clientOpFinal;
	}
}
