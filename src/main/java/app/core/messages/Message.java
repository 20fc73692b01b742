/*
 * Models a member message read from the server's XML and runs the service calls around it.
 * getMessages and getConversation build a ServiceRequest and pass it to load, which executes it
 * and turns each child of the result's Messages element into a Message through fromNode. A failed
 * request gives null, which getMessages replaces with an empty list and getConversation passes on.
 * Status changes go out on a new thread, one SETMESSAGESTATUS request per message, and send posts
 * a reply assembled with setContent, setSenderId and setReferenceId.
 */
package app.core.messages;

import com.telbeza.common.ServiceRequest;
import com.telbeza.common.XmlUtils;
import com.telbeza.myprofile.LoginProfile;
import com.telbeza.sportapp.ApplicationController;

import base.net.service.request.RequestHelper;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/** A member's message (element &lt;Message&gt;); type 1 is part of a conversation, 2 is a tournament's; status 1 unread, 2 read, 3 deleted. */
public class Message implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String messageId = "";
    private String code = "";
    private String conversationId = "";
    private String subject = "";
    private String title = "";
    private String body = "";
    private String senderId = "";
    private String senderName = "";
    private String referenceId = "";
    private String tournamentCode = "";
    private int type;
    private int status;
    private Date date;

    /**
     * A null or non-element node yields a Message with empty strings, zero type and status and a
     * null date, never null.
     */
    public static Message fromNode(Node node)
    {
        Message m = new Message();
        if (node == null || node.getNodeType() != Node.ELEMENT_NODE)
        {
            return m;
        }
        m.messageId = XmlUtils.getChildText(node, "ID");
        m.code = XmlUtils.getChildText(node, "Code");
        m.conversationId = XmlUtils.getChildText(node, "ConversationID");
        m.subject = XmlUtils.getChildText(node, "Subject");
        m.title = XmlUtils.getChildText(node, "Title");
        m.body = XmlUtils.getChildText(node, "Body");
        m.senderId = XmlUtils.getChildText(node, "SenderID");
        m.senderName = XmlUtils.getChildText(node, "SenderName");
        m.tournamentCode = XmlUtils.getChildText(node, "TournamentCode");
        m.type = XmlUtils.getInt(node, "Type");
        m.status = XmlUtils.getInt(node, "Status");
        m.date = XmlUtils.getDate(node, "Date");
        return m;
    }

    /**
     * Executes the request and, only when execute returns 0, collects the Messages node's child
     * elements in document order; on any other code the result is null. The request is closed in
     * both cases.
     */
    private static ArrayList<Message> load(ServiceRequest request)
    {
        ArrayList<Message> messages = null;
        // The list is created only on success, so a caller can tell a failed request (null) from
        // an answered but empty one (empty list).
        if (request.execute() == 0)
        {
            messages = new ArrayList<Message>();
            NodeList nodes = XmlUtils.getChildElements(XmlUtils.getChildNode(request.getResultNode(), "Messages"));
            for (int i = 0; i < nodes.getLength(); i++)
            {
                messages.add(fromNode(nodes.item(i)));
            }
        }
        request.close();
        return messages;
    }

    /** The member's inbox (MYMESSAGES), newest first; empty when the server cannot answer. Blocking. */
    public static ArrayList<Message> getMessages(LoginProfile profile, boolean refresh)
    {
        // With refresh false the request is created with 60 cache seconds; refresh passes 0
        // instead.
        ServiceRequest request = RequestHelper.createRequest("MYMESSAGES", refresh ? 0 : 60);
        request.addParameter("ProfileCode", profile.getProfileCode());
        ArrayList<Message> messages = load(request);
        return messages == null ? new ArrayList<Message>() : messages;
    }

    /** A conversation's messages, oldest first (MESSAGECONVERSATION); null when the server cannot answer. Blocking. */
    public static ArrayList<Message> getConversation(String profileCode, String conversationId)
    {
        ServiceRequest request = RequestHelper.createRequest("MESSAGECONVERSATION");
        request.addParameter("ProfileCode", profileCode);
        request.addParameter("ConversationID", conversationId);
        return load(request);
    }

    /** Sends each message's status to the server (SETMESSAGESTATUS) on a background thread. */
    public static void saveStatusChanges(final ArrayList messages)
    {
        // The profile code is read on the calling thread before the worker starts, so every
        // request uses the profile logged in at call time.
        final String profileCode = ApplicationController.getInstance().getProfile().getProfileCode();
        // One thread sends the whole list in order; the method returns without waiting, and
        // results are not reported back.
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                // Each element is cast to Message, so the list must hold only Message objects.
                for (Object item : messages)
                {
                    ServiceRequest request = RequestHelper.createRequest("SETMESSAGESTATUS");
                    request.addParameter("ProfileCode", profileCode);
                    request.addParameter("MessageID", ((Message) item).messageId);
                    request.addParameter("Status", ((Message) item).status);
                    request.execute();
                    request.close();
                }
            }
        }).start();
    }

    /**
     * Wraps the id and status in a temporary Message holding only those two fields and reuses
     * saveStatusChanges, so this update is asynchronous too.
     */
    public static void updateStatus(String messageId, int status)
    {
        Message message = new Message();
        message.messageId = messageId;
        message.status = status;
        ArrayList<Message> list = new ArrayList<Message>();
        list.add(message);
        saveStatusChanges(list);
    }

    /** Sends this reply to the conversation of the referenced message (SENDMESSAGE). Blocking. */
    public Boolean send()
    {
        ServiceRequest request = RequestHelper.createRequest("SENDMESSAGE");
        request.addParameter("ProfileCode", ApplicationController.getInstance().getProfile().getProfileCode());
        request.addParameter("SenderID", senderId);
        request.addParameter("ReferenceID", referenceId);
        request.addParameter("Content", body);
        // Success means execute returned 0; any other code gives false.
        boolean sent = request.execute() == 0;
        request.close();
        return sent;
    }

    /** Tells the server this message was read. */
    public void markAsViewed()
    {
        // Only the server is told; the local status is unchanged, so getReadState keeps its old
        // answer until setStatus is called or the message is reloaded.
        updateStatus(messageId, 2);
    }

    /**
     * Status 2 (read) and 3 (deleted) both count as read; 1 and anything lower count as unread.
     */
    public boolean getReadState()
    {
        return status >= 2;
    }

    public int getStatus()
    {
        return status;
    }

    /**
     * Changes only this copy; pass the message to saveStatusChanges to send it.
     */
    public void setStatus(int status)
    {
        this.status = status;
    }

    public String getMessageId()
    {
        return messageId;
    }

    public String getCode()
    {
        return code;
    }

    public String getConversationId()
    {
        return conversationId;
    }

    public int getType()
    {
        return type;
    }

    public String getSubject()
    {
        return subject;
    }

    public String getTitle()
    {
        return title;
    }

    public String getBody()
    {
        return body;
    }

    public String getSenderName()
    {
        return senderName;
    }

    public String getTournamentCode()
    {
        return tournamentCode;
    }

    public Date getDate()
    {
        return date;
    }

    /**
     * The body set here is what send posts as the Content parameter.
     */
    public void setContent(String content)
    {
        body = content;
    }

    public void setSenderId(String senderId)
    {
        this.senderId = senderId;
    }

    public void setReferenceId(String referenceId)
    {
        this.referenceId = referenceId;
    }
}
