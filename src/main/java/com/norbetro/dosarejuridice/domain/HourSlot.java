package com.norbetro.dosarejuridice.domain;

/**
 * Time slot parsed from an "HH:mm" label. Only the hour text is kept as the label, e.g. "09:30"
 * gives label "09" and minute 30.
 */
public final class HourSlot {

    private String label;
    private int minute;
    private int duration;
    private int slotIndex;

    public HourSlot(String label, int slotIndex, int duration) {
        // A label without a colon throws ArrayIndexOutOfBoundsException on the next line.
        this.label = label.split(":")[0];
        this.minute = Integer.parseInt(label.split(":")[1]);
        this.duration = duration;
        this.slotIndex = slotIndex;
    }

    public final String getLabel() {
        return label;
    }

    public final int getMinute() {
        return minute;
    }

    public final int getDuration() {
        return duration;
    }
    
    public final int getSlotIndex(){
    	return slotIndex;
    }
}
