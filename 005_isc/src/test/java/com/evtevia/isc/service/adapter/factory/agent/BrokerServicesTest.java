/*
 * startAgent brings up the identity centre, an embedded broker and an in-memory H2 table, starts
 * the agent, then opens one connection and one non-transacted session that every test shares.
 * Tests call services through AdapterFactory and reach the agent by queue name: AGENT_MQ_ plus the
 * app id for eviction, ISC_AGENT_LOG for audit, DATASYNC_REQ_ plus the app id and DATASYNC_RES for
 * sync. stopAgent shuts the agent down while the broker is still up, then closes the connection
 * and stops the broker and centre.
 */
package com.evtevia.isc.service.adapter.factory.agent;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evtevia.isc.common.jms.util.LogMsgBean;
import com.evtevia.isc.core.orm.resource.Function;
import com.evtevia.isc.datasync.protocol.DataSyncRequest;
import com.evtevia.isc.datasync.protocol.DataSyncRequestItem;
import com.evtevia.isc.datasync.protocol.DataSyncResponse;
import com.evtevia.isc.service.adapter.cache.jms.MqJmsServiceImpl;
import com.evtevia.isc.service.adapter.factory.AdapterFactory;
import com.evtevia.isc.service.adapter.factory.agent.config.ConfigManager;
import com.evtevia.isc.service.adapter.helper.IIdentityService;
import com.evtevia.isc.service.adapter.helper.IResourceService;
import com.evtevia.isc.service.adapter.log.MethodAdvice;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.ObjectMessage;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerService;
import org.h2.jdbcx.JdbcDataSource;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import standin.StandIns;
import standin.isc.IdentityCentre;

/**
 * Response cache, eviction by a sync message, audit log and data sync. The agent runs
 * for the application portal (the server caches for it), with cache and log on an embedded broker,
 * against the stand-in identity centre and an H2 database.
 */
class BrokerServicesTest {

    /**
     * The application id, used in the agent config and in queue and topic names, and expected as
     * the invoking system id in log messages.
     */
    private static final String APP = "portal";

    private static IdentityCentre centre;
    private static BrokerService broker;
    private static String brokerUrl;
    private static Connection connection;
    private static Session session;
    private static JdbcTemplate database;

    @BeforeAll
    static void startAgent() throws Exception {
        centre = new IdentityCentre().start(0);
        broker = StandIns.broker(0);
        // The broker's address is taken from its first transport connector, so the tests use
        // whatever it bound to.
        brokerUrl = broker.getTransportConnectors().get(0).getConnectUri().toString();

        JdbcDataSource dataSource = new JdbcDataSource();
        // DB_CLOSE_DELAY=-1 keeps the in-memory database alive when its last connection closes, so
        // the table survives between statements.
        dataSource.setURL("jdbc:h2:mem:isc-sync;DB_CLOSE_DELAY=-1");
        database = new JdbcTemplate(dataSource);
        database.execute("create table ISC_USER (ID varchar(16) primary key, NAME varchar(64))");

        IFrontLoadedAgent agent = FrontLoadedAgantManage.getInstance();
        // Both broker URL arguments point at the same broker, putting cache and log traffic on it.
        agent.setConfigProps(ConfigManager.create(centre.baseUrl(), APP, brokerUrl, brokerUrl));
        agent.setDataSource(dataSource);
        agent.startupAll();

        ActiveMQConnectionFactory factory = new ActiveMQConnectionFactory(brokerUrl);
        // ActiveMQ refuses to deserialize ObjectMessage bodies from untrusted packages; body()
        // reads log beans and sync responses, so all packages are allowed.
        factory.setTrustAllPackages(true);
        connection = factory.createConnection();
        // Without start the connection delivers nothing to consumers.
        connection.start();
        session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
    }

    @AfterAll
    static void stopAgent() throws Exception {
        FrontLoadedAgantManage.getInstance().shutdownAll();
        connection.close();
        broker.stop();
        centre.stop();
    }

    @Test
    void aSecondIdenticalCallIsAnsweredFromTheCache() throws Exception {
        // The first call reaches the server and fills the cache; the delete then changes only the
        // server.
        assertEquals(List.of("F03"), funcIds("SYS_CLIENT"));
        AdapterFactory.getResourceService().delFuncByFuncCode("security", "SYS_CLIENT");
        // the server holds the function no more; the agent answers as before
        assertEquals(List.of("F03"), funcIds("SYS_CLIENT"));
    }

    @Test
    void anIdSyncMessageEvictsTheEntriesHoldingThatId() throws Exception {
        assertEquals(List.of("F04"), funcIds("SYS_AUDIT"));
        AdapterFactory.getResourceService().delFuncByFuncCode("security", "SYS_AUDIT");
        assertEquals(List.of("F04"), funcIds("SYS_AUDIT"));

        // The sync message is a JSON array with one ID item naming F04.
        send("AGENT_MQ_" + APP, session.createTextMessage("[{\"dataType\":\"ID\",\"data\":\"F04\"}]"));
        // Eviction arrives asynchronously, so the call is retried every 20 ms for up to 5 s; once
        // evicted it goes to the server, which no longer holds F04.
        long end = System.currentTimeMillis() + 5000;
        while (!funcIds("SYS_AUDIT").isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(List.of(), funcIds("SYS_AUDIT"));
    }

    @Test
    void aCacheTopicSendOrSubscriptionThatFailsIsReported() throws Exception {
        // The consumer is created before the send because a topic keeps nothing for subscribers
        // that are not yet there.
        MessageConsumer topic = session.createConsumer(session.createTopic("AGENT_TOPIC_" + APP));
        MqJmsServiceImpl jms = new MqJmsServiceImpl();
        assertEquals("true", jms.getMqJmsConnection(brokerUrl, "AGENT_TOPIC_" + APP));
        jms.sendTextMessageByMq("first");
        assertEquals("first", ((TextMessage) topic.receive(5000)).getText());
        topic.close();
        // that send closed the connection, so nothing more goes out or comes in on it
        assertThrows(JMSException.class, () -> jms.sendTextMessageByMq("second"));
        assertThrows(JMSException.class, () -> jms.sendByteMessageByMq("second"));
        assertThrows(JMSException.class, () -> jms.receiveMessageByMq(message -> { }, ""));
    }

    @Test
    void eachLoggedCallSendsOneLogMessage() throws Throwable {
        MessageConsumer logQueue = session.createConsumer(session.createQueue("ISC_AGENT_LOG"));
        IIdentityService identity = AdapterFactory.getIdentityService();
        // One call that returns and one that throws, so two messages are expected in that order.
        identity.getUserByIds(new String[] { "U01" });
        assertThrows(IllegalArgumentException.class, () -> identity.getUserByIds(new String[0]));

        LogMsgBean done = body(logQueue.receive(5000));
        LogMsgBean failed = body(logQueue.receive(5000));
        assertNull(logQueue.receive(200));
        // Log content is the @Log param descriptions in brackets, a slash, then the error text,
        // which is null on success; the system name is the application's name on the centre.
        assertEquals(List.of("getUserByIds", "IDENTITY-001", "Y", "[用户ID集合]/null", APP, "Staff portal"),
                List.of(done.getModuleName(), done.getModuleCode(), done.getInterfaceState(), done.getLogContent(),
                        done.getInvokeSysId(), done.getInvokeSysName()));
        assertEquals("N", failed.getInterfaceState());
        assertEquals("[用户ID集合]/用户ID集合不能为空！", failed.getLogContent());

        // a logged call made inside another one on the same thread: each keeps its own start time
        MethodAdvice advice = AdapterFactory.getApplicationContext().getBean(MethodAdvice.class);
        Method method = IIdentityService.class.getMethod("getUserByIds", String[].class);
        Object[] args = { new String[] { "U01" } };
        // Two before calls then two afterReturning calls: the first afterReturning ends the inner
        // call, so its message comes first, and the 50 ms sleep makes its start time at least that
        // much later.
        advice.before(method, args, identity);
        Thread.sleep(50);
        advice.before(method, args, identity);
        advice.afterReturning(null, method, args, identity);
        advice.afterReturning(null, method, args, identity);
        LogMsgBean inner = body(logQueue.receive(5000));
        LogMsgBean outer = body(logQueue.receive(5000));
        assertTrue(inner.getStartTime() - outer.getStartTime() >= 50);
    }

    @Test
    void aSyncRequestIsAppliedToTheDatabaseAndAnswered() throws Exception {
        // Creates U01 and U02, updates U01 and deletes U02, leaving one row.
        DataSyncRequest request = request(item("c", "ID", "U01", "NAME", "Zhang Wei"), item("c", "ID", "U02", "NAME", "Li Na"),
                item("u", "ID", "U01", "NAME", "Zhang Wei (retired)"), item("d", "ID", "U02"));
        DataSyncResponse response = sync(request);
        assertTrue(response.isSuccessful());
        assertEquals(request.getTransportId(), response.getTransportId());
        // One result per item in request order, keyed by the item's id value.
        assertEquals(List.of("U01:true", "U02:true", "U01:true", "U02:true"), response.getResults().stream()
                .map(r -> r.getDataId() + ":" + r.isSuccess()).collect(Collectors.toList()));
        assertEquals(List.of(Map.of("ID", "U01", "NAME", "Zhang Wei (retired)")),
                database.queryForList("select ID, NAME from ISC_USER"));
    }

    @Test
    void aFailingSyncRequestIsRolledBackAndReportedFailed() throws Exception {
        // the second item names a column the table does not have
        DataSyncResponse response = sync(request(item("c", "ID", "U05", "NAME", "Zhao Lei"), item("c", "ID", "U06", "AGE", "40")));
        assertFalse(response.isSuccessful());
        // The valid first item is reported false too, and U05 is absent from the table, so its
        // insert was undone.
        assertEquals(List.of("U05:false", "U06:false"), response.getResults().stream()
                .map(r -> r.getDataId() + ":" + r.isSuccess()).collect(Collectors.toList()));
        assertEquals(0, database.queryForObject("select count(*) from ISC_USER where ID = ?", Integer.class, "U05"));
    }

    private static List<String> funcIds(String busiCode) throws Exception {
        IResourceService resources = AdapterFactory.getResourceService();
        return resources.getFuncsByFuncCode("security", busiCode).stream().map(Function::getId)
                .collect(Collectors.toList());
    }

    private static DataSyncRequest request(DataSyncRequestItem... items) {
        DataSyncRequest request = new DataSyncRequest(APP, "ISC_USER");
        request.setDatas(new ArrayList<>(List.of(items)));
        return request;
    }

    private static DataSyncRequestItem item(String action, String... fieldsAndValues) {
        HashMap<String, String> data = new HashMap<>();
        // Arguments are read as field, value pairs; an odd count throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < fieldsAndValues.length; i += 2) {
            data.put(fieldsAndValues[i], fieldsAndValues[i + 1]);
        }
        // The item's id is the first pair's value, e.g. item("d", "ID", "U02") gives id U02 and
        // data {ID=U02}.
        return new DataSyncRequestItem(action, fieldsAndValues[1], data);
    }

    /** Puts the request on the application's request queue and takes the reply off the response queue. */
    private static DataSyncResponse sync(DataSyncRequest request) throws Exception {
        // The reply consumer is closed in finally so no leftover consumer shares the reply queue
        // and takes a later reply.
        MessageConsumer replies = session.createConsumer(session.createQueue("DATASYNC_RES"));
        try {
            send("DATASYNC_REQ_" + APP, session.createObjectMessage(request));
            // receive returns null after 5 s without a reply, and body then fails on the null
            // message.
            return body(replies.receive(5000));
        } finally {
            replies.close();
        }
    }

    private static void send(String queue, Message message) throws Exception {
        session.createProducer(session.createQueue(queue)).send(message);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Serializable> T body(Message message) throws Exception {
        // T is chosen by the caller's target type; a body of another type fails with
        // ClassCastException where the result is used as T.
        return (T) ((ObjectMessage) message).getObject();
    }
}
