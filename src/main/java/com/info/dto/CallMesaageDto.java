/*
 * Pairs an int id and a contact number with a sendMessage flag, all set at construction and
 * changeable later through setters.
 */
package com.info.dto;

public class CallMesaageDto {

    private String contactNo;
    private boolean sendMessage;
    private int Id;

    /**
     * The Boolean argument is unboxed into a primitive field, so passing null throws
     * NullPointerException; declaring this constructor also removes the no-argument one.
     */
    public CallMesaageDto(int id, String contactNo, Boolean sendMessage) {
        this.Id = id;
        this.contactNo = contactNo;
        this.sendMessage = sendMessage;
    }


    public String getContactNo() {
        return contactNo;
    }
    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }
    public boolean getSendMessage() {
        return sendMessage;
    }
    public void setSendMessage(boolean sendMessage) {
        this.sendMessage = sendMessage;
    }


    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }
}
