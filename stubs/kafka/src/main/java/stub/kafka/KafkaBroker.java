package stub.kafka;

import org.springframework.kafka.test.EmbeddedKafkaBroker;

/**
 * Stand-in for the Kafka server of a TA installation: starts one real broker (with its ZooKeeper)
 * from spring-kafka-test on localhost:9092, with the topics MachineData and Configuration, and
 * runs until it is stopped.
 */
public class KafkaBroker {

    public static void main(String[] args) throws InterruptedException {
        EmbeddedKafkaBroker broker = new EmbeddedKafkaBroker(1, false, 1, "MachineData", "Configuration")
                .kafkaPorts(9092);
        broker.afterPropertiesSet();
        Runtime.getRuntime().addShutdownHook(new Thread(broker::destroy));
        System.out.println("Kafka broker running on " + broker.getBrokersAsString());
        Thread.currentThread().join();
    }
}
