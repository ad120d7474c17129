/*
 * One job title of a contact, held as optional text in a job child inside the job element.
 */
package com.zoho.notebook.nb_core.models.zn.contactcard;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "job", strict = false)
public class ZJob {

    @Element(name = "job", required = false)
    public String job;

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }
}
