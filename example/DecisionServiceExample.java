// The library's start: does the host's part as the process server would (schemas, the emitter
// factory in JNDI, the component made known as "self"), then uses the library as a component does.
import com.ibm.events.emitter.EmitterFactory;
import com.ibm.websphere.bo.BOFactory;
import com.ibm.websphere.sca.ServiceManager;

import commonj.sdo.DataObject;
import commonj.sdo.helper.XSDHelper;

import ilog.connector.ibm.runtime.DecisionService;
import ilog.connector.ibm.runtime.SDOConvertor;

import ilog.rules.res.session.IlrSessionResponse;
import ilog.rules.res.session.ruleset.IlrExecutionTrace;
import ilog.rules.res.session.ruleset.IlrRuleInformation;
import ilog.rules.res.session.ruleset.IlrTaskInformation;

import java.io.FileInputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.naming.InitialContext;

/**
 * Runs once per process: the first block prepares what a deployed module would find ready, and the
 * second block only works after it, since it creates, converts and emits through what was defined
 * and bound there.
 */
public class DecisionServiceExample {
	public static void main(String[] args) throws Exception {
		// The host's part.
		XSDHelper.INSTANCE.define(DecisionService.class.getResourceAsStream("/predefined.xsd"), null);
		// The path is resolved against the working directory, so the program has to start from the
		// folder that holds example/; this defines the Order type that the component's part
		// creates below.
		XSDHelper.INSTANCE.define(new FileInputStream("example/order.xsd"), null);
		// The JNDI name is the same one Host binds for the tests.
		new InitialContext().bind("com/ibm/events/configuration/emitter/Default", new EmitterFactory());
		DecisionService service = new DecisionService();
		// Registered under "self" so that getMyService gives back this same instance, as
		// DecisionServiceTest checks.
		ServiceManager.INSTANCE.register("self", service);

		// The component's part.
		DataObject order = service.createResponse("http://example/order", "Order");
		System.out.println("created: " + order.getType().getURI() + " " + order.getType().getName());
		// The convertor gets the factory from the service manager rather than building one, so it
		// creates objects through the factory the host provides.
		SDOConvertor convertor = new SDOConvertor((BOFactory) ServiceManager.INSTANCE.locateService("com/ibm/websphere/bo/BOFactory"));
		convertor.setSDOcharField(order, "grade", 'A');
		convertor.setSDOintArrayField(order, "quantities", new int[] {3, 5, 8});
		// The two dates are the epoch and exactly one day later: 24 × 3600 × 1000 = 86400000 ms.
		convertor.setSDODateArrayField(order, "deliveries", new Date[] {new Date(0), new Date(86400000L)});
		convertor.setSDOCharacterArrayField(order, "codes", new Character[] {'x', 'y', 'z'});
		// The element is written as "unknownElement"; deserialize with a type name renames such an
		// element to that type, which is why the read-back below reports Order.
		String xml = service.serialize(order, "http://example/order", "unknownElement");
		System.out.println("serialized:\n" + xml);
		DataObject back = service.deserialize(xml, "Order");
		System.out.println("deserialized: " + back.getType().getName());
		System.out.println("  grade: " + SDOConvertor.getcharField(back, "grade"));
		System.out.println("  quantities: " + Arrays.toString(SDOConvertor.getintArray(back, "quantities")));
		System.out.println("  deliveries: " + Arrays.toString(SDOConvertor.getDateArray(back, "deliveries")));
		System.out.println("  codes: " + Arrays.toString(SDOConvertor.getCharacterArray(back, "codes")));

		// LinkedHashMap keeps r1 ahead of r2, so the rule order in the printed event stays the
		// same from run to run.
		Map<String, IlrRuleInformation> rules = new LinkedHashMap<String, IlrRuleInformation>();
		IlrRuleInformation skipped = new IlrRuleInformation("discount.gold");
		rules.put("r1", new IlrRuleInformation("discount.silver"));
		rules.put("r2", skipped);
		Map<String, IlrTaskInformation> tasks = Collections.singletonMap("t1", new IlrTaskInformation("mainflow"));
		// The totals are one rule fired and one task, with a 42 ms duration. The rule under r2
		// sits both in the map and in the not-fired set, so only discount.silver should be
		// reported as fired.
		IlrExecutionTrace trace = new IlrExecutionTrace(1, 1, 42, rules, Collections.singleton(skipped), tasks, Collections.emptySet());
		System.out.println("emitted:");
		DecisionService.emitEvent(new IlrSessionResponse("/orderApp/1.0/discounts/1.0", trace, "2 orders checked"));
	}
}
