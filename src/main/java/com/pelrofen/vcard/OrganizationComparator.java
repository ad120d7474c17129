/*
 * Orders organization entries so richer ones sort first. Each entry scores 10 for a company name,
 * 10 for a title and 1 for a department. When either score reaches 20, the higher score comes
 * first; otherwise the longer company name comes first.
 */
package com.pelrofen.vcard;

import java.util.Comparator;

class OrganizationComparator implements Comparator<VCardEntry.OrganizationData> {

    private final VCardEntry vCardEntry;

    public OrganizationComparator(VCardEntry vCardEntry) {
        this.vCardEntry = vCardEntry;
    }

    public int compare(VCardEntry.OrganizationData o1, VCardEntry.OrganizationData o2) {
        int size1 = size(o1);
        int size2 = size(o2);
        // Example: company plus title scores 20 against company plus department at 11, so compare
        // returns -1 and the first entry leads.
        if(Math.max(size1, size2) >= 20) {
            return size2 > size1 ? 1: size1 == size2 ? 0: -1;
        } else {
            int has1 = hasCmp(o1);
            int has2 = hasCmp(o2);
            return has2 > has1? 1: has1 == has2? 0: -1;
        }
    }

    public int hasCmp(VCardEntry.OrganizationData org) {
        return org.companyName == null? 0: org.companyName.length();
    }

    public int size(VCardEntry.OrganizationData org) {
        int size = 0;
        if(!TextUtils.isEmpty(org.companyName)) {
            size += 10;
        }

        if(!TextUtils.isEmpty(org.departmentName)) {
            ++size;
        }

        if(!TextUtils.isEmpty(org.titleName)) {
            size += 10;
        }

        return size;
    }
}
