/*
 * Example of the identity-centre adapter (005_isc): starts the agent against an identity centre
 * with a heartbeat, and then
 * - without a broker: asks each of its services something (permissions, function trees and
 *   catalogue, permission objects, role functions, function registration, organisations, roles,
 *   applications, usage statistics, a pass-through call, users and departments);
 * - with a broker (the application must then be one the identity centre caches for): shows the
 *   response cache and its eviction by a sync message, the audit log messages of logged calls and
 *   a data sync request applied to an in-memory database;
 * then shows the heartbeat putting the centre's cache status back in step with the agent's,
 * prints what it saw and stops the heartbeat and the agent.
 * Usage: IscExample serviceUri appId [brokerUrl]
 */
package examples;

import com.evtevia.isc.common.jms.util.LogMsgBean;
import com.evtevia.isc.core.orm.complex.BusiOrgNode;
import com.evtevia.isc.core.orm.complex.FunctionContext;
import com.evtevia.isc.core.orm.complex.FunctionNode;
import com.evtevia.isc.core.orm.complex.FunctionTree;
import com.evtevia.isc.core.orm.complex.PermissionNode;
import com.evtevia.isc.core.orm.domain.BusinessApplication;
import com.evtevia.isc.core.orm.identity.Department;
import com.evtevia.isc.core.orm.identity.User;
import com.evtevia.isc.core.orm.organization.BusinessOrganization;
import com.evtevia.isc.core.orm.organization.Dimensionality;
import com.evtevia.isc.core.orm.organization.OrganizationNature;
import com.evtevia.isc.core.orm.resource.Function;
import com.evtevia.isc.core.orm.resource.PermissionObject;
import com.evtevia.isc.core.orm.role.OrganizationalRole;
import com.evtevia.isc.core.orm.role.Role;
import com.evtevia.isc.core.orm.role.RoleGroup;
import com.evtevia.isc.datasync.protocol.DataSyncRequest;
import com.evtevia.isc.datasync.protocol.DataSyncRequestItem;
import com.evtevia.isc.datasync.protocol.DataSyncResponse;
import com.evtevia.isc.framework.common.entity.Paging;
import com.evtevia.isc.service.adapter.common.ObjectFactory;
import com.evtevia.isc.service.adapter.factory.AdapterFactory;
import com.evtevia.isc.service.adapter.factory.agent.FrontLoadedAgantManage;
import com.evtevia.isc.service.adapter.factory.agent.IFrontLoadedAgent;
import com.evtevia.isc.service.adapter.factory.agent.config.Config;
import com.evtevia.isc.service.adapter.factory.agent.config.ConfigHolder;
import com.evtevia.isc.service.adapter.factory.agent.config.ConfigManager;
import com.evtevia.isc.service.adapter.factory.agent.config.IAgentCheckService;
import com.evtevia.isc.service.adapter.factory.agent.heartbeat.HeartbeatTask;
import com.evtevia.isc.service.adapter.helper.IDomainService;
import com.evtevia.isc.service.adapter.helper.IIdentityService;
import com.evtevia.isc.service.adapter.helper.IOrganizationService;
import com.evtevia.isc.service.adapter.helper.IResourceService;
import com.evtevia.isc.service.adapter.helper.IRoleService;
import com.evtevia.isc.service.adapter.helper.IRunMonitorService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.jms.Connection;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.ObjectMessage;
import javax.jms.Session;
import javax.sql.DataSource;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

public class IscExample {

    /**
     * The argument count picks the mode: a third argument is a broker URL that turns on caching
     * and logging, adds an in-memory database and runs the broker jobs instead of the service
     * queries.
     */
    public static void main(String[] args) throws Exception {
        if (args.length != 2 && args.length != 3) {
            System.err.println("usage: IscExample serviceUri appId [brokerUrl]");
            System.exit(2);
        }
        String appId = args[1];
        // With a broker the same URL goes into both broker settings, which the startup message
        // names as caching and logging.
        Config config = args.length == 3 ? ConfigManager.create(args[0], appId, args[2], args[2]) : ConfigManager.create(args[0]);
        config.setAppId(appId);
        // The agent is a singleton; config and data source are set on it before startupAll, so it
        // starts with them.
        IFrontLoadedAgent agent = FrontLoadedAgantManage.getInstance();
        agent.setConfigProps(config);
        JdbcTemplate database = null;
        if (args.length == 3) {
            // the application's database, which data sync requests are applied to
            DataSource dataSource = new DriverManagerDataSource("jdbc:h2:mem:isc-example;DB_CLOSE_DELAY=-1");
            database = new JdbcTemplate(dataSource);
            // Table and columns match what brokerJobs sends: requests for ISC_USER whose items
            // carry ID and NAME keys.
            database.execute("create table ISC_USER (ID varchar(16) primary key, NAME varchar(64))");
            agent.setDataSource(dataSource);
        }
        agent.startupAll();
        IAgentCheckService check = ObjectFactory.getAgentCheckService();
        HeartbeatTask heartbeat = new HeartbeatTask(appId, check);
        // The heartbeat keeps running through either kind of job until the finally block stops it.
        heartbeat.checkCacheStatus(0, 200);
        System.out.println("agent started for application " + appId
                + (args.length == 3 ? ", caching and logging on " + args[2] : "") + ", with a heartbeat");
        try {
            if (args.length == 3) {
                brokerJobs(args[2], appId, database);
            } else {
                serviceJobs(appId);
            }
            // switched on behind the agent's back; the heartbeat switches it off unless the agent caches
            check.setCacheStatus(appId, true);
            // The pause gives the heartbeat time to run, so the agent's own cache flag and the
            // centre's flag for appId can be compared.
            Thread.sleep(1000);
            System.out.println("centre's cache status of " + appId + " set on; the agent caches: " + check.getCacheStatus()
                    + "; after the heartbeat the centre says: " + check.getCacheStatus(appId));
        } finally {
            // Runs even when a job throws: the heartbeat is stopped first, then the agent.
            heartbeat.stop();
            agent.shutdownAll();
        }
        System.out.println("heartbeat and agent stopped");
    }

    /**
     * Each call uses fixed ids (users U01 to U04, functions F01 and F02, organisation O01 and so
     * on) that must exist at the identity centre; several lines assume a non-empty answer, so
     * missing data ends the run with an exception.
     */
    private static void serviceJobs(String appId) throws Exception {
        IResourceService resources = AdapterFactory.getResourceService();
        IOrganizationService organizations = AdapterFactory.getOrganizationService();
        IRoleService roles = AdapterFactory.getRoleService();
        IDomainService domains = AdapterFactory.getDomainService();
        IRunMonitorService monitor = AdapterFactory.getRunMonitorService();
        IIdentityService identity = AdapterFactory.getIdentityService();

        System.out.println("may U04 use function F02? " + resources.hasPermitUserFuncId("U04", "F02")
                + "; may U01 use SYS_USER? " + resources.hasPermitUserFuncCode("U01", appId, "SYS_USER")
                + "; may U01 open /fin/reimb? " + resources.hasPermitURLObj("U01", appId, "/fin/reimb"));

        System.out.println("function tree of U04:");
        // getFuncNode holds the top-level nodes; printTree walks them depth first.
        printTree(resources.getFuncTree("U04", appId, null).getFuncNode(), "      ");
        List<FunctionContext> menu = resources.getUserPermitionFuncs("U01", appId, "0", null);
        System.out.println("    menu of U01: " + menu.stream().map(c -> c.getFuncNode().getCurrentNode().getName()
                + " " + names(c.getPerObjs())).collect(Collectors.joining(", ")));

        // The sort spec is a column plus direction, and 3 and 1 are the page size and page number
        // the printed text names; getData is untyped, hence the unchecked casts here and below.
        Paging page = resources.getFuncs(appId, null, new String[] { "busicode asc" }, 3, 1, true);
        System.out.println("function catalogue by busiCode, first page of 3: " + functions((List<Function>) page.getData())
                + " of " + page.getCount() + "; with busiCode FIN: " + functions(resources.getFuncsByFuncCode(appId, "FIN")));

        System.out.println("permission objects of U04 on F02: " + names(resources.getPermissionObjects("U04", "F02"))
                + "; by codes USER_ADD, REIMB_APPROVE: "
                + names(resources.getPermObjectsByPerCodes(appId, new String[] { "USER_ADD", "REIMB_APPROVE" })));

        FunctionTree roleTree = resources.getFuncTreeByRoleId("R03");
        System.out.println("functions of role R03:");
        printTree(roleTree.getFuncNode(), "      ");
        System.out.println("    functions of organisation role OR02: " + functions(resources.getFuncsByOrgRoleId("OR02", null, null)));

        // Builds a two-level tree to register: Reports on top, Monthly report below it with one
        // permission object; the second Function argument is the busiCode looked up afterwards.
        FunctionNode reports = node(new Function("Reports", "SYS_REPORT", appId, "0"));
        FunctionNode monthly = node(new Function("Monthly report", "SYS_REPORT_MONTH", appId, "0"));
        PermissionNode print = new PermissionNode();
        PermissionObject printObj = new PermissionObject();
        printObj.setName("Print report");
        printObj.setBusiCode("REPORT_PRINT");
        print.setCurrentPOs(printObj);
        monthly.setCurrentPermissionNode(List.of(print));
        reports.setNextNode(List.of(monthly));
        // The whole tree goes under parent function F01 for user U04, and both codes are then
        // queried to show each level.
        resources.addFuncs("U04", "F01", reports);
        System.out.println("registered under F01: " + functions(resources.getFuncsByFuncCode(appId, "SYS_REPORT"))
                + " and " + functions(resources.getFuncsByFuncCode(appId, "SYS_REPORT_MONTH")));
        // Only the parent's code is deleted; the next query on the child's code and the list of
        // F01's children show what became of the rest.
        resources.delFuncByFuncCode(appId, "SYS_REPORT");
        System.out.println("    after deleting SYS_REPORT: " + functions(resources.getFuncsByFuncCode(appId, "SYS_REPORT_MONTH"))
                + ", children of F01: " + functions(resources.getFuncsByParentId("F01", null, null)));

        List<Dimensionality> dims = organizations.getDimensionality(appId);
        List<OrganizationNature> natures = organizations.getOrgProperty("N01");
        // natures.get(0) throws IndexOutOfBoundsException when property N01 has no entries.
        System.out.println("dimensions: " + dims.stream().map(Dimensionality::getName).collect(Collectors.toList())
                + "; property N01: " + natures.get(0).getName() + " (type " + natures.get(0).getType() + ")");

        System.out.println("organisations under O01:");
        printOrgs(organizations.getAllBusiOrgsById("O01"), "      ");
        // The map filters on column ORG_PROP with value N02; 2 and 1 are again page size and page
        // number.
        Paging orgPage = organizations.getBussOrgs(appId, Map.of("ORG_PROP", "N02"), null, 2, 1, true);
        System.out.println("    departments (property N02), first page of 2: " + orgs((List<BusinessOrganization>) orgPage.getData())
                + " of " + orgPage.getCount());

        System.out.println("organisations of U03: " + orgs(organizations.getBusiOrgsByUserId("U03", appId)));

        List<RoleGroup> groups = roles.getRoleGroup(appId, null);
        List<Role> admins = roles.getRolesByRoleGroupID("RG01", null, null);
        System.out.println("role groups: " + groups.stream().map(RoleGroup::getName).collect(Collectors.toList())
                + "; roles in RG01: " + admins.stream().map(r -> r.getName() + " (" + r.getCode() + ")").collect(Collectors.toList()));

        List<OrganizationalRole> userOrgRoles = roles.getOrgRolesByUserId("U01", appId, null);
        Paging orgRolePage = roles.getOrgRoles(appId, null, new String[] { "relation_code asc" }, 2, 1);
        System.out.println("organisation roles of U01: " + orgRoles(userOrgRoles) + "; first page of 2 by code: "
                + orgRoles((List<OrganizationalRole>) orgRolePage.getData()) + " of " + orgRolePage.getCount());

        List<BusinessApplication> apps = domains.getBusinessApplication();
        System.out.println("applications: " + apps.stream().map(a -> a.getId() + " " + a.getName()).collect(Collectors.toList())
                + "; of U01: " + domains.getBusiAppByUserId("U01").stream().map(BusinessApplication::getName).collect(Collectors.toList()));

        // Months and days are passed as text in the forms yyyy-MM and yyyy-MM-dd; the
        // registered-user count gets null as its third argument.
        System.out.println("in June 2024 under unit 91000001: visits " + monitor.getBusinessVisitCount(appId, "91000001", "2024-06")
                + ", logins on 2024-06-03 " + monitor.getBusinessDayLoginNum(appId, "91000001", "2024-06-03")
                + ", registered users " + monitor.getBusinessUserRegNum(appId, "91000001", null) + ", who: "
                + users(monitor.getBusinessSystemLoginRoll(appId, "91000001", "2024-06")));

        // callService takes a service path and a parameter map and returns an untyped result,
        // printed through its toString.
        Object passed = AdapterFactory.getExternService().callService("organization/getBusiOrgsByIds", Map.of("ids", List.of("O02")));
        System.out.println("pass-through organization/getBusiOrgsByIds: " + passed);

        List<Department> subDepts = identity.getSubDepartment("D01", "1");
        // This login names the application; getDepartment().getName() below throws
        // NullPointerException if the user has no department.
        User zhang = identity.userLoginAuth("zhangwei", "Zw@12345", appId);
        System.out.println("users U01, U02: " + users(identity.getUserByIds(new String[] { "U01", "U02" }))
                + "; login code lina: " + users(identity.getUsersByLoginCode("lina"))
                + "; departments under D01: " + subDepts.stream().map(Department::getName).collect(Collectors.toList())
                + "; zhangwei signs in as " + zhang.getName() + " of " + zhang.getDepartment().getName());
        // Only a thrown exception prints here, so a login that succeeds prints nothing.
        try {
            identity.userLoginAuth("zhangwei", "wrong");
        } catch (Exception e) {
            System.out.println("    zhangwei with a wrong password: " + e.getMessage());
        }
        try {
            // A one-space id is passed to print the message of the exception it raises; nothing
            // prints if the call returns.
            resources.hasPermitUserFuncId("U01", " ");
        } catch (Exception e) {
            System.out.println("    a blank function id: " + e.getMessage());
        }
    }

    /** Asks about the functions of application security; the agent runs for appId. */
    private static void brokerJobs(String brokerUrl, String appId, JdbcTemplate database) throws Exception {
        // Registers a function for application security, queries it once so the answer can be
        // cached, deletes it at the centre and queries again; a cached answer still lists it.
        IResourceService resources = AdapterFactory.getResourceService();
        resources.addFuncs("U04", "F01", node(new Function("Cache demo", "SYS_CACHE_DEMO", "security", "0")));
        List<Function> registered = resources.getFuncsByFuncCode("security", "SYS_CACHE_DEMO");
        // The delete has to follow the first query, because the repeated identical query is what
        // the cache can answer.
        resources.delFuncByFuncCode("security", "SYS_CACHE_DEMO");
        System.out.println("registered " + functions(registered) + ", deleted it at the centre; asked again: "
                + functions(resources.getFuncsByFuncCode("security", "SYS_CACHE_DEMO")) + " (from the cache)");

        ActiveMQConnectionFactory factory = new ActiveMQConnectionFactory(brokerUrl);
        // ActiveMQ deserializes ObjectMessage bodies only from trusted packages; without
        // com.evtevia.isc and java.util, getObject on the log and sync messages below would throw.
        factory.setTrustedPackages(List.of("com.evtevia.isc", "java.util"));
        Connection connection = factory.createConnection();
        // Consumers receive nothing until the connection is started.
        connection.start();
        try {
            Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
            // The eviction message goes to the queue named in the agent's cache config, a JSON
            // array naming the cached function's id; registered.get(0) throws if the first query
            // returned nothing.
            String syncQueue = ConfigHolder.getServiceAgentConfiguration().getCacheConfig().getCacheJmsTopic();
            session.createProducer(session.createQueue(syncQueue)).send(session.createTextMessage(
                    "[{\"dataType\":\"ID\",\"data\":\"" + registered.get(0).getId() + "\"}]"));
            List<Function> after = registered;
            // Repeats the query at once and then every 50 ms, for up to 5 s, until it returns an
            // empty list, that is until the cached entry is no longer served; otherwise the last
            // answer is printed.
            for (long end = System.currentTimeMillis() + 5000; !after.isEmpty() && System.currentTimeMillis() < end; Thread.sleep(50)) {
                after = resources.getFuncsByFuncCode("security", "SYS_CACHE_DEMO");
            }
            System.out.println("after a sync message on " + syncQueue + " naming " + registered.get(0).getId() + ": " + functions(after));

            String logQueue = ConfigHolder.getServiceAgentConfiguration().getLogConfig().getLogJmsQueue();
            // The two identity calls below are logged calls whose log beans arrive on the queue
            // from the agent's log config.
            MessageConsumer logs = session.createConsumer(session.createQueue(logQueue));
            IIdentityService identity = AdapterFactory.getIdentityService();
            identity.getUserByIds(new String[] { "U01" });
            try {
                identity.getUserByIds(new String[0]);
            } catch (Exception e) {
                // logged as failed
            }
            // Drains the queue until no message arrives for one second; each message must be an
            // ObjectMessage holding a LogMsgBean or the casts throw, and messages left by earlier
            // runs are printed too.
            for (Message message; (message = logs.receive(1000)) != null;) {
                LogMsgBean log = (LogMsgBean) ((ObjectMessage) message).getObject();
                System.out.println("log message on " + logQueue + ": " + log.getModuleName() + " " + log.getModuleCode()
                        + " state " + log.getInterfaceState() + " " + log.getLogContent() + " from " + log.getInvokeSysName());
            }

            // the queues of iscservicesadapter.properties
            DataSyncRequest request = new DataSyncRequest(appId, "ISC_USER");
            // Items are create U01, create U02, rename U01 and delete U02; if all succeed in this
            // order the table ends with one row, U01 under its new name.
            request.setDatas(new ArrayList<>(List.of(item("c", "U01", "Zhang Wei"), item("c", "U02", "Li Na"),
                    item("u", "U01", "Zhang Wei (retired)"), item("d", "U02", null))));
            // A reply left on the shared DATASYNC_RES queue by an earlier run would be read first.
            MessageConsumer replies = session.createConsumer(session.createQueue("DATASYNC_RES"));
            session.createProducer(session.createQueue("DATASYNC_REQ_" + appId)).send(session.createObjectMessage(request));
            // receive returns null after 5 s without a reply, and getObject on it then throws
            // NullPointerException; each result pairs a data id with its own success flag.
            DataSyncResponse response = (DataSyncResponse) ((ObjectMessage) replies.receive(5000)).getObject();
            System.out.println("sync request create U01, U02, update U01, delete U02: successful " + response.isSuccessful()
                    + ", " + response.getResults().stream().map(r -> r.getDataId() + ":" + r.isSuccess()).collect(Collectors.toList())
                    + "; ISC_USER now holds " + database.queryForList("select ID, NAME from ISC_USER"));
        } finally {
            // Closing the connection also closes its session, producers and consumers.
            connection.close();
        }
    }

    /**
     * The data map always has the ID column and gets NAME only for a non-null name, so the delete
     * item holds just the key; the HashMap copy is needed because Map.of is immutable, and Map.of
     * throws on a null id.
     */
    private static DataSyncRequestItem item(String action, String id, String name) {
        HashMap<String, String> data = new HashMap<>(Map.of("ID", id));
        if (name != null) {
            data.put("NAME", name);
        }
        return new DataSyncRequestItem(action, id, data);
    }

    private static FunctionNode node(Function function) {
        FunctionNode node = new FunctionNode();
        node.setCurrentNode(function);
        return node;
    }

    /**
     * Prints each node's name and URL, then its permission object names if there are any, and
     * recurses two spaces deeper, so a node at six spaces has its children at eight; getNextNode
     * must return a list, even empty, or the for loop throws.
     */
    private static void printTree(List<FunctionNode> nodes, String indent) {
        for (FunctionNode node : nodes) {
            List<PermissionNode> perms = node.getCurrentPermissionNode();
            System.out.println(indent + node.getCurrentNode().getName() + " " + node.getCurrentNode().getUrl()
                    + (perms == null || perms.isEmpty() ? ""
                    : " " + names(perms.stream().map(PermissionNode::getCurrentPOs).collect(Collectors.toList()))));
            printTree(node.getNextNode(), indent + "  ");
        }
    }

    /**
     * Same layout for organisations: the node with its unicode, then each child two spaces deeper;
     * a null child list would throw.
     */
    private static void printOrgs(BusiOrgNode node, String indent) {
        System.out.println(indent + node.getCurrentNode().getName() + " (" + node.getCurrentNode().getUnicode() + ")");
        node.getNextNode().forEach(next -> printOrgs(next, indent + "  "));
    }

    /**
     * These helpers turn entities into short strings (busiCode and name, id and name, or code
     * alone) in list order.
     */
    private static List<String> functions(List<Function> functions) {
        return functions.stream().map(f -> f.getBusiCode() + " " + f.getName()).collect(Collectors.toList());
    }

    private static List<String> names(List<PermissionObject> objects) {
        return objects.stream().map(PermissionObject::getName).collect(Collectors.toList());
    }

    private static List<String> orgs(List<BusinessOrganization> orgs) {
        return orgs.stream().map(o -> o.getId() + " " + o.getName()).collect(Collectors.toList());
    }

    private static List<String> orgRoles(List<OrganizationalRole> orgRoles) {
        return orgRoles.stream().map(o -> o.getCode()).collect(Collectors.toList());
    }

    private static List<String> users(List<User> users) {
        return users.stream().map(u -> u.getId() + " " + u.getName()).collect(Collectors.toList());
    }
}
