/*
 * One step of a recipe: the instruction and its description, both set once by the constructor and
 * read back through getters, with no setters.
 */
package com.zoho.notebook.nb_core.models.zn.ZSmart;

public class ZSmartRecipeInstruction {
    private String instruction;
    private String description;

    public ZSmartRecipeInstruction(String instruction, String description) {
        this.instruction = instruction;
        this.description = description;
    }

    public String getInstruction() {
        return instruction;
    }

    public String getDescription() {
        return description;
    }
}
