package com.info.Corona_e_card.DTO;

/**
 * Carries one payment row: its table id plus the JSON text stored in the str_data column.
 */
public class PaymentUploadDto {
    /**
     * Filled from the PrimaryId column when rows are read back. It is the id to pass to delete.
     */
    int PrimaryId;
    String JsonPayment;

    public int getPrimaryId() {
        return PrimaryId;
    }

    public void setPrimaryId(int primaryId) {
        PrimaryId = primaryId;
    }

    public String getJsonPayment() {
        return JsonPayment;
    }

    public void setJsonPayment(String jsonPayment) {
        JsonPayment = jsonPayment;
    }
}
