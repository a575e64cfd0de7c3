/*
 * Exercises the resource, organisation, role, identity, domain, run-monitor and pass-through
 * services obtained from AdapterFactory against an IdentityCentre serving fixed data. The agent
 * singleton is configured and started once before all tests and shut down after them, so every
 * test shares the same centre and can see what the others change; registerAndDeleteFunctions
 * deletes what it adds. Assertions pin exact ids, codes, counts and messages, so they follow the
 * centre's data. The private helpers at the end turn result lists into id or code lists while
 * keeping their order, so each comparison also checks the order the service returns.
 */
package com.evtevia.isc.service.adapter.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evtevia.isc.core.orm.complex.FunctionContext;
import com.evtevia.isc.core.orm.complex.FunctionNode;
import com.evtevia.isc.core.orm.complex.FunctionTree;
import com.evtevia.isc.core.orm.complex.PermissionNode;
import com.evtevia.isc.core.orm.identity.User;
import com.evtevia.isc.core.orm.organization.BusinessOrganization;
import com.evtevia.isc.core.orm.resource.Function;
import com.evtevia.isc.core.orm.resource.PermissionObject;
import com.evtevia.isc.core.orm.role.OrganizationalRole;
import com.evtevia.isc.framework.common.entity.Paging;
import com.evtevia.isc.service.adapter.factory.AdapterFactory;
import com.evtevia.isc.service.adapter.factory.agent.FrontLoadedAgantManage;
import com.evtevia.isc.service.adapter.factory.agent.config.Config;
import com.evtevia.isc.service.adapter.factory.agent.config.ConfigManager;
import com.evtevia.isc.service.adapter.helper.IIdentityService;
import com.evtevia.isc.service.adapter.helper.IOrganizationService;
import com.evtevia.isc.service.adapter.helper.IResourceService;
import com.evtevia.isc.service.adapter.helper.IRoleService;
import com.evtevia.isc.service.adapter.helper.IRunMonitorService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.isc.IdentityCentre;

/** The adapter services, through AdapterFactory, against the stand-in identity centre. */
class IscServicesTest {

    private static final String APP = "security";

    /**
     * Shared by all tests and set in startAgent before any test runs.
     */
    private static IdentityCentre centre;
    private static IResourceService resources;
    private static IOrganizationService organizations;
    private static IRoleService roles;
    private static IIdentityService identity;

    @BeforeAll
    static void startAgent() throws Exception {
        // The config, built from the centre's base URL and the application id, is handed to the
        // agent before startupAll, and the services are fetched from AdapterFactory only after
        // startup.
        centre = new IdentityCentre().start(0);
        Config config = ConfigManager.create(centre.baseUrl());
        config.setAppId(APP);
        FrontLoadedAgantManage.getInstance().setConfigProps(config);
        FrontLoadedAgantManage.getInstance().startupAll();
        resources = AdapterFactory.getResourceService();
        organizations = AdapterFactory.getOrganizationService();
        roles = AdapterFactory.getRoleService();
        identity = AdapterFactory.getIdentityService();
    }

    @AfterAll
    static void stopAgent() {
        // The agent is shut down before the centre it talks to is stopped.
        FrontLoadedAgantManage.getInstance().shutdownAll();
        centre.stop();
    }

    @Test
    void permissionChecks() throws Exception {
        // Each pair checks a granted and a refused case for the same kind of lookup, so a service
        // that always answered true or always false would fail.
        assertTrue(resources.hasPermitUserFuncId("U04", "F02"));
        assertFalse(resources.hasPermitUserFuncId("U01", "F02"));
        assertTrue(resources.hasPermitUserFuncCode("U01", APP, "FIN_REIMB"));
        assertFalse(resources.hasPermitUserFuncCode("U01", APP, "SYS_USER"));
        assertTrue(resources.hasPermitURLObj("U04", APP, "/sys/users"));
        assertFalse(resources.hasPermitURLObj("U02", APP, "/sys/users"));
    }

    @Test
    void functionTreeAndMenuOfAUser() throws Exception {
        // With null as the third argument, U01's tree holds a single root, F05, whose first child
        // is the function at /fin/reimb carrying REIMB_APPROVE.
        FunctionTree tree = resources.getFuncTree("U01", APP, null);
        assertEquals(APP, tree.getBusiApp().getId());
        assertEquals(1, tree.getFuncNode().size());
        FunctionNode finance = tree.getFuncNode().get(0);
        assertEquals("F05", finance.getCurrentNode().getId());
        FunctionNode reimbursement = finance.getNextNode().get(0);
        assertEquals("/fin/reimb", reimbursement.getCurrentNode().getUrl());
        assertEquals("REIMB_APPROVE", reimbursement.getCurrentPermissionNode().get(0).getCurrentPOs().getBusiCode());

        // With "1" as the third argument, U04's permitted functions reduce to the single code
        // MOB_APPROVE.
        List<FunctionContext> mobileMenu = resources.getUserPermitionFuncs("U04", APP, "1", null);
        assertEquals(List.of("MOB_APPROVE"), mobileMenu.stream()
                .map(c -> c.getFuncNode().getCurrentNode().getBusiCode()).collect(Collectors.toList()));
    }

    @Test
    void functionCatalogueIsFilteredSortedAndPaged() throws Exception {
        // The fourth argument is the page size, as the zero-size check below shows, and the fifth
        // the page number; getCount is the total of 5 matches while getData holds only this page's
        // two rows.
        Paging page = resources.getFuncs(APP, Map.of("FUNC_NAME", "s"), new String[] { "busicode desc" }, 2, 2, true);
        assertEquals(5, page.getCount());
        assertEquals(List.of("SYS", "MOB_APPROVE"), codes((List<Function>) page.getData()));
        assertEquals(List.of("F04"), resources.getFuncsByFuncCode(APP, "SYS_AUDIT").stream()
                .map(Function::getId).collect(Collectors.toList()));
    }

    @Test
    void permissionObjects() throws Exception {
        // U04 sees both permission objects on F02, while U02 gets an empty list rather than an
        // exception.
        assertEquals(List.of("USER_ADD", "USER_DEL"), permCodes(resources.getPermissionObjects("U04", "F02")));
        assertEquals(List.of(), permCodes(resources.getPermissionObjects("U02", "F02")));
        assertEquals(List.of("P04"), resources.getPermObjectsByPerCodes(APP, new String[] { "AUDIT_EXPORT" })
                .stream().map(PermissionObject::getId).collect(Collectors.toList()));
    }

    @Test
    void functionsOfARoleAndOfAnOrganisationRole() throws Exception {
        // R02's tree is rooted at F01, with F04 as its only child.
        FunctionTree tree = resources.getFuncTreeByRoleId("R02");
        FunctionNode root = tree.getFuncNode().get(0);
        assertEquals("F01", root.getCurrentNode().getId());
        assertEquals(List.of("F04"), root.getNextNode().stream().map(n -> n.getCurrentNode().getId()).collect(Collectors.toList()));
        assertEquals(List.of("SYS", "SYS_USER", "SYS_CLIENT", "SYS_AUDIT", "MOB_APPROVE"),
                codes(resources.getFuncsByOrgRoleId("OR01", null, null)));
        // An unknown role id throws, and the message names that id.
        Exception unknown = assertThrows(Exception.class, () -> resources.getFuncTreeByRoleId("R99"));
        assertEquals("no role with id R99", unknown.getMessage());
    }

    @Test
    void registerAndDeleteFunctions() throws Exception {
        // Builds a two-level tree, FIN_BUDGET with the child FIN_BUDGET_APPROVE that carries the
        // permission BUDGET_SIGN, and adds it under F05 as U04.
        FunctionNode budget = node(new Function("Budget", "FIN_BUDGET", APP, "0"));
        FunctionNode approval = node(new Function("Budget approval", "FIN_BUDGET_APPROVE", APP, "0"));
        PermissionObject sign = new PermissionObject();
        sign.setName("Sign budget");
        sign.setBusiCode("BUDGET_SIGN");
        PermissionNode signNode = new PermissionNode();
        signNode.setCurrentPOs(sign);
        approval.setCurrentPermissionNode(List.of(signNode));
        budget.setNextNode(List.of(approval));
        resources.addFuncs("U04", "F05", budget);

        // Ids are assigned by the service, so the new function's id is looked up by its code.
        String budgetId = resources.getFuncsByFuncCode(APP, "FIN_BUDGET").get(0).getId();
        List<Function> children = resources.getFuncsByParentId(budgetId, null, null);
        assertEquals(List.of("FIN_BUDGET_APPROVE"), codes(children));
        assertEquals(List.of("BUDGET_SIGN"), permCodes(resources.getPermissionObjectsByfuncId(children.get(0).getId())));

        // Deleting the parent by code also removes its child and the child's permission object, as
        // the two empty lists show; a second delete throws because the code no longer exists.
        resources.delFuncByFuncCode(APP, "FIN_BUDGET");
        assertEquals(List.of(), resources.getFuncsByFuncCode(APP, "FIN_BUDGET_APPROVE"));
        assertEquals(List.of(), resources.getPermObjectsByPerCodes(APP, new String[] { "BUDGET_SIGN" }));
        Exception again = assertThrows(Exception.class, () -> resources.delFuncByFuncCode(APP, "FIN_BUDGET"));
        assertEquals("no function with busiCode FIN_BUDGET in application security", again.getMessage());
    }

    @Test
    void organisationMetadata() throws Exception {
        assertEquals(List.of("DIM01", "DIM02"), organizations.getDimensionality(APP).stream()
                .map(d -> d.getId()).collect(Collectors.toList()));
        assertEquals("Department", organizations.getOrgProperty("N02").get(0).getName());
    }

    @Test
    void organisationTreeAndPages() throws Exception {
        // getAllBusiOrgsById returns the subtree rooted at O04, with O05 as its first child.
        var branch = organizations.getAllBusiOrgsById("O04");
        assertEquals("East Branch", branch.getCurrentNode().getName());
        assertEquals("O05", branch.getNextNode().get(0).getCurrentNode().getId());
        // ORG_PROP N01 matches 2 organisations; with page size 1, page 2 holds only the second
        // match, O04.
        Paging companies = organizations.getBussOrgs(APP, Map.of("ORG_PROP", "N01"), null, 1, 2, true);
        assertEquals(2, companies.getCount());
        assertEquals(List.of("O04"), orgIds((List<BusinessOrganization>) companies.getData()));
    }

    @Test
    void organisationsOfAUser() throws Exception {
        // The same user belongs to different organisations in different applications, so the
        // application id is part of the lookup.
        assertEquals(List.of("O02"), orgIds(organizations.getBusiOrgsByUserId("U01", APP)));
        assertEquals(List.of("O11"), orgIds(organizations.getBusiOrgsByUserId("U01", "portal")));
    }

    @Test
    void rolesAndRoleGroups() throws Exception {
        assertEquals("RG01", roles.getRoleGroup(APP, "Admin").get(0).getId());
        assertEquals(List.of("FIN_CLERK"), roles.getRolesByRoleGroupID("RG02", null, null).stream()
                .map(r -> r.getCode()).collect(Collectors.toList()));
        assertEquals("System administrator", roles.getRoleByRoleId("R01").get(0).getName());
    }

    @Test
    void organisationRoles() throws Exception {
        assertEquals(List.of("HQ_SYS_ADMIN"), orgRoleCodes(roles.getOrgRolesByUserId("U04", APP, null)));
        // Two organisation roles match the name filter; sorted by relation_code descending with
        // page size 1, page 1 holds HQ_FIN_CLERK.
        Paging page = roles.getOrgRoles(APP, new HashMap<>(Map.of("ORG_ROLE_NAME", "finance")), new String[] { "relation_code desc" }, 1, 1);
        assertEquals(2, page.getCount());
        assertEquals(List.of("HQ_FIN_CLERK"), orgRoleCodes((List<OrganizationalRole>) page.getData()));
    }

    @Test
    void businessApplications() throws Exception {
        // Applications are looked up by code alone, with null for the other two arguments.
        assertEquals("portal", AdapterFactory.getDomainService().getBusinessApplication(null, "PORTAL", null).get(0).getId());
        assertEquals(List.of(APP), AdapterFactory.getDomainService().getBusiAppByUserId("U02").stream()
                .map(a -> a.getId()).collect(Collectors.toList()));
    }

    @Test
    void usageStatistics() throws Exception {
        IRunMonitorService monitor = AdapterFactory.getRunMonitorService();
        // Statistics are returned as strings, so counts are compared as text.
        assertEquals("3", monitor.getBusinessVisitCount(APP, null, "2024-06"));
        assertEquals("1", monitor.getBusinessDayLoginNum(APP, "91000003", "2024-06-03"));
        assertEquals("2", monitor.getBusinessUserRegNum(APP, null, "2024-05"));
        assertEquals(List.of("U01", "U02"), userIds(monitor.getBusinessSystemLoginRoll(APP, null, "2024-06-03")));
    }

    @Test
    void passThroughCall() throws Exception {
        // callService takes a path and a parameter map and returns the decoded reply, here a list
        // of maps whose id entry is read.
        Object users = AdapterFactory.getExternService().callService("identity/getUsersByLoginCode", Map.of("nameCode", "lina"));
        assertEquals("U02", ((Map<?, ?>) ((List<?>) users).get(0)).get("id"));
        // An empty path returns null instead of throwing, while an unknown path throws with the
        // path in its message.
        assertNull(AdapterFactory.getExternService().callService("", null));
        Exception unknown = assertThrows(Exception.class, () -> AdapterFactory.getExternService().callService("no/where", null));
        assertEquals("no such interface: no/where", unknown.getMessage());
    }

    @Test
    void usersDepartmentsAndLogin() throws Exception {
        // Users come back in the order of the requested ids.
        assertEquals(List.of("U01", "U03"), userIds(identity.getUserByIds(new String[] { "U01", "U03" })));
        assertEquals(List.of("U03"), userIds(identity.getUsersByLoginCode("wangfang")));
        assertEquals("Accountant", identity.getSubDepartment("D02", "2").get(0).getName());
        // Login with an application id returns the user with its department filled in; the
        // two-argument form is used for the failures, whose messages tell a wrong password apart
        // from a disabled account.
        User lina = identity.userLoginAuth("lina", "Ln@12345", APP);
        assertEquals("U02", lina.getId());
        assertEquals("Information Department", lina.getDepartment().getName());
        assertEquals("wrong user name or password",
                assertThrows(Exception.class, () -> identity.userLoginAuth("lina", "Zw@12345")).getMessage());
        assertEquals("the account zhangmin is disabled",
                assertThrows(Exception.class, () -> identity.userLoginAuth("zhangmin", "Zm@12345")).getMessage());
    }

    @Test
    void badArgumentsGiveTheParameterMessage() {
        // Invalid input has to fail with the services' own parameter messages: a null user id, an
        // empty id array, an unknown sort field, a page size of 0 and a function with a blank
        // name.
        assertEquals("用户ID不能为空！", assertThrows(Exception.class, () -> resources.hasPermitUserFuncId(null, "F01")).getMessage());
        assertEquals("用户ID集合不能为空！", assertThrows(IllegalArgumentException.class,
                () -> identity.getUserByIds(new String[0])).getMessage());
        // busicode desc is accepted above, while name asc is rejected here, so only some columns
        // can be sorted on.
        assertEquals("输入的排序参数[name asc]无效", assertThrows(IllegalArgumentException.class,
                () -> resources.getFuncs(APP, null, new String[] { "name asc" }, 10, 1, true)).getMessage());
        assertEquals("分页大小不能小于等于0！", assertThrows(Exception.class,
                () -> organizations.getBussOrgs(APP, null, null, 0, 1, true)).getMessage());
        // A name of one space counts as blank; only the end of the message is checked because text
        // comes before it.
        Exception nameless = assertThrows(Exception.class,
                () -> resources.addFuncs("U04", "F05", node(new Function(" ", "X", APP, "0"))));
        assertTrue(nameless.getMessage().endsWith("此功能中  name(功能名称) 不能为空！"), nameless.getMessage());
    }

    /**
     * Wraps a function in a tree node with no children and no permissions.
     */
    private static FunctionNode node(Function function) {
        FunctionNode node = new FunctionNode();
        node.setCurrentNode(function);
        return node;
    }

    private static List<String> codes(List<Function> functions) {
        return functions.stream().map(Function::getBusiCode).collect(Collectors.toList());
    }

    private static List<String> permCodes(List<PermissionObject> objects) {
        return objects.stream().map(PermissionObject::getBusiCode).collect(Collectors.toList());
    }

    private static List<String> orgIds(List<BusinessOrganization> orgs) {
        return orgs.stream().map(BusinessOrganization::getId).collect(Collectors.toList());
    }

    private static List<String> orgRoleCodes(List<OrganizationalRole> orgRoles) {
        return orgRoles.stream().map(OrganizationalRole::getCode).collect(Collectors.toList());
    }

    private static List<String> userIds(List<User> users) {
        return users.stream().map(User::getId).collect(Collectors.toList());
    }
}
