package com.galvizo.launchy.datatypes;

/**
 * Result of a preset file operation: success flag, the message for either case, the exception of
 * a failure and the object read (a String, String[] or map, depending on the operation).
 */
public class Outcome {

    private boolean isSuccess;
    private String messageSuccess;
    private String messageFailure;
    private Object responseObject;
    private Exception exception;

    public boolean isSuccess() {
        return this.isSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getMessageSuccess() {
        return this.messageSuccess;
    }

    public void setMessageSuccess(String messageSuccess) {
        this.messageSuccess = messageSuccess;
    }

    public String getMessageFailure() {
        return this.messageFailure;
    }

    public void setMessageFailure(String messageFailure) {
        this.messageFailure = messageFailure;
    }

    public Object getResponseObject() {
        return this.responseObject;
    }

    public void setResponseObject(Object responseObject) {
        this.responseObject = responseObject;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }
}
