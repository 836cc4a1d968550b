package de.cynotia.ta.opticalPositioningAid;

import java.util.concurrent.Executor;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;

/**
 * Starts the optical positioning aid. Each winder level renders on its own single-thread pool, so
 * a slow render on one level does not hold up the other.
 */
@SpringBootApplication(scanBasePackages = { "de.cynotia.ta.opticalPositioningAid", "de.cynotia.ta.common" })
@EnableScheduling
@EnableAsync
public class OpticalPositioningAidApplication {

    public static void main(String[] args) {
        SpringApplication.run(OpticalPositioningAidApplication.class, args);
    }

    @Bean
    public Executor schedulePool1() {
        return singleThreadExecutor("schedulePool1-");
    }

    @Bean
    public Executor schedulePool2() {
        return singleThreadExecutor("schedulePool2-");
    }

    private static Executor singleThreadExecutor(String threadNamePrefix) {
        ThreadPoolTaskExecutor executor = new ThreadPoolTaskExecutor();
        executor.setCorePoolSize(1);
        executor.setMaxPoolSize(1);
        executor.setThreadNamePrefix(threadNamePrefix);
        return executor;
    }
}
