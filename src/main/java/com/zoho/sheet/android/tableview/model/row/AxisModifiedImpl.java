/*
 * Maps the rows of a fixed-length axis to pixel offsets and back by storing each row's start in
 * packs of packArraySize slots. The first pack holds absolute offsets; each later pack holds
 * offsets relative to a header entry with that pack's absolute start, and the last header entry is
 * the end of the final row. insert, delete and resize first write absolute offsets, then walk
 * forward to turn later packs relative again and refresh their headers. The row count stays fixed,
 * so rows pushed past the end are dropped.
 */
package com.zoho.sheet.android.tableview.model.row;

public class AxisModifiedImpl implements Axis{

    /**
     * top[p][k] is the start of row p*packArraySize+k: absolute when p is 0, otherwise relative to
     * header[p-1].
     */
    float[][] top;
    int packArraySize;
    int totalArraySize;
    int packCount;
    /**
     * header[p] is the absolute start of pack p+1; the last entry is the end of the last row and
     * is read for indexes past the stored rows.
     */
    float[] header;
    float defaultValue;

    public AxisModifiedImpl(int packArraySize, int totalArraySize, int defaultSize) {
        this.packArraySize = packArraySize;
        this.totalArraySize = totalArraySize;
        // Integer division, so any remainder of totalArraySize beyond the last full pack gets no
        // slot.
        packCount = totalArraySize/ packArraySize;
        // Only stored here: every offset starts at zero, and defaultValue is used for reads past
        // the end and when delete rebuilds the last row's end.
        defaultValue = defaultSize;
        top = new float[packCount][packArraySize];
        header = new float[packCount];
        top[0][0] = 0f;
        header[0] = 0f;
    }


    /**
     * Returns the first pack that contains the target or starts above it, falling back to the last
     * pack; with a single pack the loop never runs and 0 is returned.
     */
    private int headerArraySearch(float targetPadding) {
        int i = 0, j;
        for (j = 0; j <= packCount - 2; j++) {
            if ((targetPadding >= getPosition(j * packArraySize) && targetPadding < getPosition((j + 1) * packArraySize)) || (targetPadding < getPosition(j * packArraySize))) {
                i = j;
                break;
            } else {
                i = -1;
            }
        }
        if (i == -1) {
            i = packCount - 1;
        }
        return i;
    }

    // A hit inside a slot yields the absolute index; a padding before the slot yields only the offset within the pack
    private int tailArraySearch(float targetPadding, int k) {
        int i = -1, j;
        for (j = 0; j <= packArraySize - 2; j++) {
            if (targetPadding >= getPosition(k * packArraySize + j) && targetPadding < getPosition(k * packArraySize + j + 1)) {
                i = k * packArraySize + j;
                break;
            } else if (targetPadding < getPosition(k * packArraySize + j)) {
                i = j;
                break;
            } else {
                i = -1;
            }
        }
        if (i == -1) {
            i = k * packArraySize + packArraySize - 1;
        }
        return i;
    }

    /**
     * With six rows of 10, packs of 3 and a default of 10, delete(1,1) sums 10 and rewrites rows 1
     * to 5 as 10,20,30,40,50. It then sets header[0] to 30 with relative offsets 0,10,20 and
     * rebuilds the end as 60.
     */
    @Override
    public void delete(int index, int length) {
        int sumOfDeletedRowsHeight = 0;

        //Sum the heights of the rows being deleted
        for (int i = index; i < (index + length); i++) {
            sumOfDeletedRowsHeight += getDimension(i);
        }
        //Re-calculate padding for all cells that a present below the deleted rows
        for (int i = index; i < totalArraySize; i++) {
            // The loop runs upward, so row i+length is read before it is overwritten; rows from
            // index onward hold absolute offsets until the next pass.
            top[i / packArraySize][i % packArraySize] = getPosition(i+length) - sumOfDeletedRowsHeight;
        }
        for (int i = index; i < totalArraySize; i++) {
            if (i / packArraySize == 0) {
                //Cells in the first pack keep their absolute padding
                continue;
            } else {
                //Determine the padding for the cells that a present below the first array
                if (i % packArraySize == 0 && i > 0)
                    if (top[i/packArraySize][i%packArraySize] != 0) {
                        header[(i / packArraySize) - 1] = top[i/packArraySize][0];
                    }
                top[i / packArraySize][i % packArraySize] = top[i/packArraySize][i%packArraySize] - header[(i / packArraySize) - 1];
            }
        }
        //For the last row, the header padding needs to be re-calculated.
        header[(totalArraySize / packArraySize) - 1] = getPosition(totalArraySize - 1) + defaultValue;
    }

    /**
     * Height is the gap between this row's start and the next row's start, both cut to int, so the
     * last row's height comes from the end header.
     */
    @Override
    public int getDimension(int index) {
        return getPosition(index + 1) - getPosition(index);
    }

    /**
     * Finds the pack first, then the slot inside it; a position that falls inside a slot returns
     * that row's absolute index.
     */
    @Override
    public int getHeaderPosition(float targetPadding) {
        int row[] = new int[2];
        row[0] = headerArraySearch(targetPadding);
        row[1] = tailArraySearch(targetPadding, row[0]);
        return row[1];
    }

    /**
     * With packs of 3 and header[0] = 30, row 4 is 30 + top[1][1]. Index packCount*packArraySize
     * returns the end header, and indexes beyond totalArraySize extend it in defaultValue steps.
     */
    @Override
    public int getPosition(int index) {
        if (index / packArraySize == 0) {
            return (int) top[index / packArraySize][index % packArraySize];
        } else if (index / packArraySize == packCount && index % packArraySize == 0) {
            return (int) header[(index / packArraySize) - 1];
        } else if (index > totalArraySize) {
            return (int) header[packCount - 1] + (index - totalArraySize) * (int)defaultValue;
        } else {
            return (int)(header[(index / packArraySize) - 1] + top[index / packArraySize][index % packArraySize]);
        }
    }

    /**
     * Picks the first pack whose header is above the position, or pack 0 if none is, then scans
     * its slots. With rows of 10 and packs of 3, offset 40 matches row 4 exactly, while offset 45
     * stops at slot start 50 and steps back to row 4. A result of -1 means no slot matched.
     */
    @Override
    public int getRowIndex(float currentPadding) {
        int headerIndex = 0, tailIndex = -1;
        for (int i = 0; i < packCount; i++) {
            if (currentPadding >= header[i])
                continue;
            headerIndex = i;
            break;
        }
        float headerPadding = 0f;
        if (headerIndex > 0)
            headerPadding = header[headerIndex - 1];
        for (int i = 0; i < packArraySize; i++) {
            if (headerPadding + top[headerIndex][i] == currentPadding) {
                tailIndex = i;
                return headerIndex * packArraySize + tailIndex;
            }
            if (currentPadding <= top[headerIndex][i] + headerPadding) {
                tailIndex = i > 0 ? i - 1 : i;
                return (headerIndex * packArraySize + tailIndex);
            }
        }
        if (currentPadding < header[headerIndex] && top[headerIndex][packArraySize - 1] < currentPadding) {
            tailIndex = packArraySize - 1;
            return (headerIndex * packArraySize + tailIndex);
        }
        return -1;
    }

    /**
     * Moves rows down by length and gives the new rows height newValue. With six rows of 10 and
     * packs of 3, insert(1,1,20) yields starts 0,10,30,40,50,60 and an end of 70.
     */
    @Override
    public void insert(int index, int length, float newValue) {
        float headerPaddingChange = newValue * length;
        // A single row at the last index only needs the end header moved, so that row becomes
        // newValue tall.
        if(length == 1 && (index == totalArraySize - 1)) {
            header[(totalArraySize / packArraySize) - 1] = (getPosition(index) + newValue);
            return;
        }
        int endIndex = index + length;
        if (endIndex != totalArraySize)
            header[(totalArraySize / packArraySize) - 1] = (getPosition(totalArraySize - length) + headerPaddingChange);
        // Runs downward so each source row i-length is read before anything overwrites it.
        for (int i = totalArraySize - 1; i > endIndex; i--) {
            top[i/packArraySize][i%packArraySize] = (getPosition(i-length) + headerPaddingChange);
        }
        float nextValue = getPosition(index);
        for(int i = index+1; i<=endIndex && i < totalArraySize; i++) {
            top[i/packArraySize][i%packArraySize] = nextValue + newValue;
            nextValue = top[i/packArraySize][i%packArraySize];
        }
        //re calculate padding for both header array and top array
        for (int i = index + 1; i < totalArraySize; i++) {
            if (i % packArraySize == 0 && (i / packArraySize) - 1 >= 0)
                header[(i / packArraySize) - 1] = top[i/packArraySize][0];
            if ((i / packArraySize) - 1 >= 0) {
                top[i / packArraySize][i % packArraySize] =
                        top[i / packArraySize][i % packArraySize] - header[(i / packArraySize) - 1];
            }
        }
        if(endIndex == totalArraySize)
            header[(index / packArraySize) - 1] = (getPosition(index) + newValue);
    }

    /**
     * Sets each row in the range to newValue and moves later rows by the summed change. With six
     * rows of 10, resize(1,1,30) gives a change of 20, starts 0,10,40,50,60,70 and an end of 80.
     */
    @Override
    public void resize(int index, int length, float newValue) {
        int deltaHeightChange = 0;
        for(int i=index; i<index+length; i++) {
            deltaHeightChange += ((int)newValue - getDimension(i));
        }
        for(int i = totalArraySize - 1; i>index+length; i--) {
            top[i/packArraySize][i%packArraySize] = ((getPosition(i) + deltaHeightChange));
        }
        int nextValue = getPosition(index);
        for(int i = index; i<(index+length); i++){
            if(i<(totalArraySize-1)){
                top[(i+1)/packArraySize][(i+1)%packArraySize] = (nextValue + (((int) newValue)));
                nextValue = (int) top[(i+1)/packArraySize][(i+1)%packArraySize];
            }
        }
        //re calculate padding for both header array and top array
        for (int i = index + 1; i < totalArraySize; i++) {
            if (i / packArraySize != 0) {
                if (i % packArraySize == 0 && i > 0)
                    if (top[i/packArraySize][i%packArraySize] != 0) {
                        header[(i / packArraySize) - 1] = top[i/packArraySize][0];
                    }
                top[i / packArraySize][i % packArraySize] = top[i/packArraySize][i%packArraySize] - header[(i / packArraySize) - 1];
            }
        }
        header[(totalArraySize / packArraySize) - 1] += deltaHeightChange;
    }

    /**
     * Places rows start+1 to start+count desiredDimension apart, each from its stored predecessor,
     * so rows up to start must already be in place; rows after the range are not rewritten. On a
     * fresh six-row axis with packs of 3, setDimension(0,6,10) gives top[0] = 0,10,20, header[0] =
     * 30, top[1] = 0,10,20 and header[1] = 60.
     */
    @Override
    public void setDimension(int start, int count, float desiredDimension) {
        for (int i = start + 1; i <= start + count; i++) {
            if (i < totalArraySize) {
                if (i % packArraySize == 0) {
                    top[i / packArraySize][i % packArraySize] = 0f;
                    if ((i / packArraySize) == 1) {
                        header[(i / packArraySize) - 1] = (top[(i / packArraySize) - 1][packArraySize - 1]) + desiredDimension;
                    } else if ((i / packArraySize) > 1) {
                        header[(i / packArraySize) - 1] = (header[(i / packArraySize) - 2] + top[(i / packArraySize) - 1][packArraySize - 1]) + desiredDimension;
                    }
                } else {
                    float previousValue = top[i / packArraySize][i % packArraySize - 1];
                    top[i / packArraySize][i % packArraySize] = previousValue + desiredDimension;
                }
            }
        }
        if(start + count == totalArraySize) {
            header[(totalArraySize / packArraySize) - 1] = getPosition(totalArraySize - 1) + desiredDimension;
        }
    }
}
