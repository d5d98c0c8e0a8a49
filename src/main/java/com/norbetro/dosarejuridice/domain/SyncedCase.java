package com.norbetro.dosarejuridice.domain;

/**
 * Case from the server's sync list, parsed from a "number:courtId" text. Only the case number is
 * kept as the number, e.g. "1234/5/2020:7" gives number "1234/5/2020" and court id 7.
 */
public final class SyncedCase {

    private String caseNumber;
    private int courtId;
    private int operation;
    private int followFlag;

    /**
     * A null text throws NullPointerException. A court part that is not an integer throws
     * NumberFormatException. Anything after a second colon is dropped: "a:1:x" gives court id 1.
     */
    public SyncedCase(String caseNumber, int followFlag, int operation) {
        // A text without a colon throws ArrayIndexOutOfBoundsException on the next line.
        this.caseNumber = caseNumber.split(":")[0];
        this.courtId = Integer.parseInt(caseNumber.split(":")[1]);
        this.operation = operation;
        this.followFlag = followFlag;
    }

    public final String getCaseNumber() {
        return caseNumber;
    }

    public final int getCourtId() {
        return courtId;
    }

    public final int getOperation() {
        return operation;
    }
    
    public final int getFollowFlag(){
    	return followFlag;
    }
}
