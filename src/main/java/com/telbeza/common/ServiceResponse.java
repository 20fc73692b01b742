package com.telbeza.common;

/**
 * The outcome of a request that only succeeds or fails (saving or deleting something): the
 * server's status code and message.
 */
public class ServiceResponse
{
    private final int status;
    private final String message;

    public ServiceResponse(int status, String message)
    {
        this.status = status;
        this.message = message == null ? "" : message;
    }

    /** The outcome of a request that has been executed. */
    public ServiceResponse(ServiceRequest request)
    {
        this(request.getStatus(), request.getMessage());
    }

    public boolean isSuccess()
    {
        return status == 0;
    }

    public int getStatus()
    {
        return status;
    }

    public String getMessage()
    {
        return message;
    }
}
