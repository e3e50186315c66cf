/*
 * Sorts UseType entries by ascending businessId. For example, ids 3 and 1 return 1, so the entry
 * with id 1 comes first; equal ids return 0.
 */
package com.lordatec.flycar.customer.activity;

import com.lordatec.flycar.customer.model.UseType;

import java.util.Comparator;

class UseTypeComparator implements Comparator {

    final ChooseJourneyTypeActivity activity;

    UseTypeComparator(ChooseJourneyTypeActivity activity) {
        this.activity = activity;
    }

    public int compareBusinessId(UseType o1, UseType o2) {
        if (o1.getBusinessId() > o2.getBusinessId()) {
            return 1;
        } else if (o1.getBusinessId() < o2.getBusinessId()) {
            return -1;
        } else {
            return 0;
        }
    }

    @Override
    public int compare(Object o1, Object o2) {
        // This is a raw Comparator, so any argument that isn't a UseType throws
        // ClassCastException.
        return compareBusinessId((UseType) o1, (UseType) o2);
    }
}
