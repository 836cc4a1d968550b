/*
 * Turns coil-position, unload-end, LED view pattern and production-start messages for this
 * machine's commission into calls on the LED and machine state services. The palette, contact
 * roller and machine state services are switched on or off through ServiceConfig. init reads these
 * switches once after construction, and the handlers check them before acting. Coil positions
 * become spans from start to start + width and go to the palette and contact roller services for
 * the message's winder level. An empty position list switches that level off instead.
 */
package de.cynotia.ta.opticalPositioningAid.processor;

import de.cynotia.ta.common.model.messages.EventbusMessage;
import de.cynotia.ta.common.model.messages.MessageType;
import de.cynotia.ta.common.model.messages.content.machine.LedStripViewPatternData;
import de.cynotia.ta.common.model.messages.content.machine.actvalue.MachineBooleanData;
import de.cynotia.ta.common.model.messages.content.machine.actvalue.winderlevel.CoilPositioningData;
import de.cynotia.ta.common.model.messages.content.machine.actvalue.winderlevel.CoilPositioningData.CoilPosition;
import de.cynotia.ta.common.model.messages.content.machine.actvalue.winderlevel.WinderLevelBooleanData;
import de.cynotia.ta.opticalPositioningAid.configuration.MachineConfig;
import de.cynotia.ta.opticalPositioningAid.configuration.ServiceConfig;
import de.cynotia.ta.opticalPositioningAid.model.Coil;
import de.cynotia.ta.opticalPositioningAid.model.Position;
import de.cynotia.ta.opticalPositioningAid.service.ContactRollerService;
import de.cynotia.ta.opticalPositioningAid.service.LedStripViewPatternService;
import de.cynotia.ta.opticalPositioningAid.service.MachineStateService;
import de.cynotia.ta.opticalPositioningAid.service.OutgoingCoilPositionPaletteService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class OpticalPositioningAidDataMessageProcessor implements OpticalPositioningAidMessageProcessor {
    private static final Logger log = LoggerFactory.getLogger(OpticalPositioningAidDataMessageProcessor.class);

    /**
     * Fixed at class load and read-only. processesMessageType answers from it, so the provider
     * only hands these four types to this processor.
     */
    private static final Set<MessageType> supportedMessageTypes;
    static {
        final var types = new HashSet<MessageType>();
        types.add(MessageType.OutgoingCoil_Position);
        types.add(MessageType.WinderLevel_OutgoingCoilUnloadTimeEnd);
        types.add(MessageType.LedStripViewPattern);
        types.add(MessageType.Job_MachineProductionStart);
        supportedMessageTypes = Collections.unmodifiableSet(types);
    }

    OutgoingCoilPositionPaletteService            outgoingCoilPositionPaletteService;
    /**
     * Boolean objects filled by init and unboxed in the handlers, so init must have run before any
     * message is handled.
     */
    private           Boolean                     outgoingCoilPaletteServiceActive;
    ContactRollerService                          contactRollerService;
    private           Boolean                     contactRollerServiceActive;
    MachineStateService                           machineStateService;
    private           Boolean                     machineStateServiceActive;
    LedStripViewPatternService                    ledStripViewPatternService;
    private           Boolean                     ledStripViewPatternServiceActive;

    private MachineConfig machineConfig;
    private ServiceConfig serviceConfig;

    /**
     * Runs once after Spring has called the constructor, so machineConfig and serviceConfig are
     * already set here.
     */
    @PostConstruct
    private void init() {
        this.outgoingCoilPaletteServiceActive = serviceConfig.getOutgoingCoilPaletteService();
        this.contactRollerServiceActive = serviceConfig.getContactRollerService();
        this.machineStateServiceActive = serviceConfig.getMachineStateService();
        // Not read from ServiceConfig, so view pattern messages are forwarded whenever they
        // arrive.
        this.ledStripViewPatternServiceActive = true;
        log.info("Starting Data Message Processor for commission {}. Services: outgoingCoilPaletteService {},contactRollerService {}, machineStateService {}",
            machineConfig.getCommission(), outgoingCoilPaletteServiceActive, contactRollerServiceActive, machineStateServiceActive);
    }//init

    @Override
    public boolean processesMessageType(MessageType messageType) {
        return supportedMessageTypes.contains(messageType);
    }

    @Override
    public void process(MessageType messageType, EventbusMessage message) {
        // Messages for another commission are dropped without a log line. equals is called on the
        // message's commission, so that value must be non-null.
        if (message.getCommission().equals(machineConfig.getCommission())) {
            // The raw message goes to typed handlers, so its content class must match the type.
            // Otherwise the handler's first getContent use fails with a ClassCastException, which
            // the delegate catches and logs.
            switch (messageType) {
                case Job_End -> handleJobEnd(message);
                case OutgoingCoil_Position -> handleOutgoingCoil_Position(message);
                case WinderLevel_OutgoingCoilUnloadTimeEnd -> handleWinderLevel_OutgoingCoilUnloadTimeEnd(message);
                case LedStripViewPattern -> handleLedStripViewPattern(message);
                case Job_MachineProductionStart -> handleMachineProductionStart(message);

            }// switch
        }// if
    }// process

    /**
     * Deactivates the machine state service only when the service is switched on and the value is
     * Boolean true. False, null or a non-Boolean value does nothing.
     */
    private void handleMachineProductionStart(EventbusMessage<MachineBooleanData> message) {
        if (machineStateServiceActive && isTrue(message.getContent().getValue())) {
            this.machineStateService.deactivate();
        }// if
    }
    /**
     * Switches off the palette LEDs of the message's winder level when the value is true. Any
     * other value leaves them as they are.
     */
    private void handleJobEnd(EventbusMessage<WinderLevelBooleanData> message) {
        Integer winderLevel = message.getContent().getWinderLevel();
        if (message.getContent().getValue().equals(true)) {
            log.info("MessageType: {} Commission: {} timeStamp: {} WinderLevel: {} Turning off the LedStripe",
                message.getType(), message.getCommission(), message.getTimestamp(),
                message.getContent().getWinderLevel());
            outgoingCoilPositionPaletteService.deactivate(winderLevel);
        }// if
    }// handleJobEnd

    /**
     * Turn on LEDs with shown Position of the new outgoing Coils.
     *
     * @param coilPositioningDataMessage the message (EventbusMessage) containing the position of each coil
     */
    private void handleOutgoingCoil_Position(EventbusMessage<CoilPositioningData> coilPositioningDataMessage) {

        // Every service call below is keyed by this winder level.
        Integer winderLevel = coilPositioningDataMessage.getContent().getWinderLevel();

        if (outgoingCoilPaletteServiceActive) {
            log.info("MessageType: {} Commission: {} timeStamp: {} WinderLevel: {} Positions {}. Turning on the LedStripe",
                coilPositioningDataMessage.getType(), coilPositioningDataMessage.getCommission(),
                coilPositioningDataMessage.getTimestamp(),
                coilPositioningDataMessage.getContent().getWinderLevel(),
                coilPositioningDataMessage.getContent().getCoilPositions().size());

            List<CoilPosition> coilPositions = coilPositioningDataMessage.getContent().getCoilPositions();
            // An empty list switches the level's palette LEDs off instead of activating an empty
            // set.
            if (coilPositions.size() > 0) {
                List<Position> coils = new ArrayList<>(coilPositions.size());
                for (CoilPosition coilPosition : coilPositions) {
                    // The end is start plus width. For example, start 120 and width 450 give a
                    // coil spanning 120 to 570.
                    coils.add(new Coil(coilPosition.getStartPosition(), coilPosition.getStartPosition() + coilPosition.getWidth()));
                }// for

                outgoingCoilPositionPaletteService.activateLEDs(winderLevel, coils);
            }// if
            else {
                outgoingCoilPositionPaletteService.deactivate(winderLevel);
            }// else
        }// if

        // Independent of the palette block, so with both switches on, the same spans feed both
        // services.
        if (contactRollerServiceActive) {
            log.info("MessageType: {} Commission: {} timeStamp: {} WinderLevel: {} Turning on the LedStripe",
                coilPositioningDataMessage.getType(), coilPositioningDataMessage.getCommission(),
                coilPositioningDataMessage.getTimestamp(),
                coilPositioningDataMessage.getContent().getWinderLevel());
            List<CoilPosition> coilPositions = coilPositioningDataMessage.getContent().getCoilPositions();
            if (coilPositions.size() > 0) {
                List<Position> positions = new ArrayList<>(coilPositions.size());
                for (CoilPosition coilPosition : coilPositions) {
                    // Contact roller positions are shown in the configured alarm color, while the
                    // coils above have no color.
                    positions.add(new Position(coilPosition.getStartPosition(), coilPosition.getStartPosition() + coilPosition.getWidth(), machineConfig.getAlarmColor()));
                }// for

                // A non-empty list lights the contact roller LEDs of this level, and an empty one
                // switches them off below.
                contactRollerService.activateLEDs(winderLevel, positions);
            }// if
            else{
                contactRollerService.deactivate(winderLevel);
            }//else
        }// if
    }// handleOutgoingCoil_Position

    /**
     * At unload end, the palette LEDs go off only on a true value, while the contact roller LEDs
     * go off on any value of this message type.
     */
    private void handleWinderLevel_OutgoingCoilUnloadTimeEnd(EventbusMessage<WinderLevelBooleanData> message) {
        Integer winderLevel = message.getContent().getWinderLevel();
        if (outgoingCoilPaletteServiceActive) {
            if (message.getContent().getValue().equals(true)) {
                log.info("MessageType: {} Commission: {} timeStamp: {} WinderLevel: {} Turning off the LedStripe",
                    message.getType(), message.getCommission(), message.getTimestamp(),
                    message.getContent().getWinderLevel());
                outgoingCoilPositionPaletteService.deactivate(winderLevel);
            }// if
        }// if
        if (contactRollerServiceActive) {
            log.info("MessageType: {} Commission: {} timeStamp: {} WinderLevel: {} Turning off the LedStripe",
                message.getType(), message.getCommission(), message.getTimestamp(),
                message.getContent().getWinderLevel());
            contactRollerService.deactivate(winderLevel);
        }// if
    }// handleWinderLevel_OutgoingCoilUnloadTimeEnd

    /**
     * Only the content is handed on; commission and timestamp stay here.
     */
    private void handleLedStripViewPattern(EventbusMessage<LedStripViewPatternData> message) {
        if (ledStripViewPatternServiceActive) {
            ledStripViewPatternService.processLedStripViewPattern(message.getContent());
        }// if
    }// handleLedStripViewPattern

    /**
     * Returns true only for a Boolean true, so null, false or any other type give false without a
     * cast error.
     */
    private boolean isTrue(Object value) {
        if (value instanceof Boolean && (Boolean)value) {
            return true;
        }// if
        return false;
    }// isTrue

    /**
     * Spring injects the services and configs here. The service flags stay null until init runs.
     */
    public OpticalPositioningAidDataMessageProcessor (
                                                      OutgoingCoilPositionPaletteService outgoingCoilPaletteService,
                                                      ContactRollerService contactRollerService,
                                                      MachineStateService machineStateService,
                                                      LedStripViewPatternService ledStripViewPatternService,
                                                      MachineConfig machineConfig,
                                                      ServiceConfig serviceConfig
    ) {
        this.outgoingCoilPositionPaletteService = outgoingCoilPaletteService;
        this.contactRollerService = contactRollerService;
        this.machineStateService = machineStateService;
        this.ledStripViewPatternService = ledStripViewPatternService;
        this.machineConfig = machineConfig;
        this.serviceConfig = serviceConfig;
    }
}// OpticalPositioningAidDataMessageProcessor
