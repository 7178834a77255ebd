/*
 * Holds the reply of the OTP sending call: an error code, an error message, a job id and a list of
 * entries, each pairing a phone number with a message id. JSON conversion fills the fields by
 * their exact names, so the capitalised field names must stay matched to the reply keys.
 */
package com.brarivio.perfectmantra.Entities;

import java.util.List;

public class OtpSend {

    String ErrorCode;
    String ErrorMessage;
    String JobId;
    List<Message> MessageData;

    public String getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(String errorCode) {
        ErrorCode = errorCode;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    public String getJobId() {
        return JobId;
    }

    public void setJobId(String jobId) {
        JobId = jobId;
    }

    public List<Message> getMessageData() {
        return MessageData;
    }

    public void setMessageData(List<Message> messageData) {
        MessageData = messageData;
    }

    /**
     * Non-static inner class, so each entry keeps a reference to the OtpSend instance that
     * encloses it.
     */
    public class Message
    {
        String number;

        String messageId;

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getMessageId() {
            return messageId;
        }

        public void setMessageId(String messageId) {
            this.messageId = messageId;
        }
    }
}
