/*
 * Catalogs the message types, with each constant carrying the dotted type string used in messages,
 * such as Job.Start. getMessageName returns that string, and fromMessage maps a string back to its
 * constant by exact, case-sensitive match. Many constant names differ from their strings, so the
 * string, not name(), is the value to compare against.
 */
package de.cynotia.ta.common.model.messages;

import java.util.Arrays;
import java.util.Optional;

public enum MessageType {

	/**
	 * Machine-level entries. The dancer position and print image length each come as a triple:
	 * Min, Max and the value itself.
	 */
	Machine_DancerPositionMin("Machine.DancerPositionMin"),
	Machine_DancerPositionMax("Machine.DancerPositionMax"),
	Machine_DancerPosition("Machine.DancerPosition"),
	Machine_UnloadStandEmpty("Machine.UnloadStandEmpty"),
	Machine_PrintImageLengthMin("Machine.PrintImageLengthMin"),
	Machine_PrintImageLengthMax("Machine.PrintImageLengthMax"),
	Machine_PrintImageLength("Machine.PrintImageLength"),
	Machine_AirFlow("Machine.AirFlow"),
	Machine_HealthCheckStep("Machine.HealthCheckStep"),
	Machine_HealthCheckMode("Machine.HealthCheckMode"),
	Machine_HealthCheckRunning("Machine.HealthCheckRunning"),
	/**
	 * Job entries open with Init, Start, Passive and End, followed by job attributes such as name,
	 * recipe, material data, shift and crew.
	 */
	Job_Init("Job.Init"),
	Job_Start("Job.Start"),
	Job_Passive("Job.Passive"),
	Job_End("Job.End"),
	Job_Name("Job.Name"),
	Job_SlittingPattern("Job.SlittingPattern"),
	Job_EntryCoilNumber("Job.EntryCoilNumber"),
	Job_Recipe("Job.Recipe"),
	Job_SlitType("Job.SlitType"),
	Job_ProductionType("Job.ProductionType"),
	Job_MaterialCode("Job.MaterialCode"),
	/**
	 * The constant name and the string differ here: Job_MaterialDensity carries
	 * Job.MaterialSpecificWeight, so lookups must use the latter.
	 */
	Job_MaterialDensity("Job.MaterialSpecificWeight"),
	Job_MaterialThickness("Job.MaterialThickness"),
	Job_MaterialWidth("Job.MaterialWidth"),
	Job_Supervisor("Job.Supervisor"),
	Job_Shift("Job.Shift"),
	Job_Crew("Job.Crew"),
	Job_LabelPrint("Job.LabelPrint"),
	/**
	 * From here, states come as XStart/XEnd pairs that share a stem, such as
	 * Job.MachineStoppedStart and Job.MachineStoppedEnd.
	 */
	Job_MachineOfflineStart("Job.MachineOfflineStart"),
	Job_MachineOfflineEnd("Job.MachineOfflineEnd"),
	Job_MachineStoppedStart("Job.MachineStoppedStart"),
	Job_MachineStoppedEnd("Job.MachineStoppedEnd"),
	Job_MachineEStoppedStart("Job.MachineEStoppedStart"),
	Job_MachineEStoppedEnd("Job.MachineEStoppedEnd"),
	Job_MachineFastStoppingStart("Job.MachineFastStoppingStart"),
	Job_MachineFastStoppingEnd("Job.MachineFastStoppingEnd"),
	Job_MachineStoppingStart("Job.MachineStoppingStart"),
	Job_MachineStoppingEnd("Job.MachineStoppingEnd"),
	Job_MachineStartwarningStart("Job.MachineStartwarningStart"),
	Job_MachineStartwarningEnd("Job.MachineStartwarningEnd"),
	Job_MachinePauseStart("Job.MachinePauseStart"),
	Job_MachinePauseEnd("Job.MachinePauseEnd"),
	Job_MachineStartEnabledStart("Job.MachineStartEnabledStart"),
	Job_MachineStartEnabledEnd("Job.MachineStartEnabledEnd"),
	Job_MachineJogEnabledStart("Job.MachineJogEnabledStart"),
	Job_MachineJogEnabledEnd("Job.MachineJogEnabledEnd"),
	Job_MachineJogStoppingStart("Job.MachineJogStoppingStart"),
	Job_MachineJogStoppingEnd("Job.MachineJogStoppingEnd"),
	Job_MachineJogStart("Job.MachineJogStart"),
	Job_MachineJogEnd("Job.MachineJogEnd"),
	Job_MachineCrawlStart("Job.MachineCrawlStart"),
	Job_MachineCrawlEnd("Job.MachineCrawlEnd"),
	Job_MachineDownTimeStart("Job.MachineDownTimeStart"),
	Job_MachineDownTimeEnd("Job.MachineDownTimeEnd"),
	/**
	 * A single value rather than a Start/End pair, placed between the down-time and setup-time
	 * pairs.
	 */
	Job_DownTimeReason("Job.DownTimeReason"),
	Job_MachineSetupTimeStart("Job.MachineSetupTimeStart"),
	Job_MachineSetupTimeEnd("Job.MachineSetupTimeEnd"),
	Job_KnifeAdjustTimeStart("Job.KnifeAdjustTimeStart"),
	Job_KnifeAdjustTimeEnd("Job.KnifeAdjustTimeEnd"),
	Job_EntryCoilLoadTimeStart("Job.EntryCoilLoadTimeStart"),
	Job_EntryCoilLoadTimeEnd("Job.EntryCoilLoadTimeEnd"),
	Job_EntryCoilUnloadTimeStart("Job.EntryCoilUnloadTimeStart"),
	Job_EntryCoilUnloadTimeEnd("Job.EntryCoilUnloadTimeEnd"),
	Job_MaterialThreadInTimeStart("Job.MaterialThreadInTimeStart"),
	Job_MaterialThreadInTimeEnd("Job.MaterialThreadInTimeEnd"),
	/**
	 * Winder-level pairs sit inside the Job block. Declaration order only matters to fromMessage
	 * if two strings are equal.
	 */
	WinderLevel_OutgoingCoilUnloadTimeStart("WinderLevel.OutgoingCoilUnloadTimeStart"),
	WinderLevel_OutgoingCoilUnloadTimeEnd("WinderLevel.OutgoingCoilUnloadTimeEnd"),
	WinderLevel_WinderPreparationTimeStart("WinderLevel.WinderPreparationTimeStart"),
	WinderLevel_WinderPreparationTimeEnd("WinderLevel.WinderPreparationTimeEnd"),
	WinderLevel_WebBreakStart("WinderLevel.WebBreakStart"),
	WinderLevel_WebBreakEnd("WinderLevel.WebBreakEnd"),
	Job_MachineProductionStart("Job.MachineProductionStart"),
	Job_MachineProductionEnd("Job.MachineProductionEnd"),
	Job_UnknownTimeStart("Job.UnknownTimeStart"),
	Job_UnknownTimeEnd("Job.UnknownTimeEnd"),
	/**
	 * Single job measurements follow the pairs, from OEE and speed to temperature, humidity, air
	 * pressure and noise.
	 */
	Job_Oee("Job.Oee"),
	Job_Speed("Job.Speed"),
	Job_EntryLength("Job.EntryLength"),
	Job_EntryDiameter("Job.EntryDiameter"),
	Job_EnergyCount("Job.EnergyCount"),
	Job_Temperature("Job.Temperature"),
	Job_Humidity("Job.Humidity"),
	Job_AirPressure("Job.AirPressure"),
	Job_Noise("Job.Noise"),
	WinderLevel_Init("WinderLevel.Init"),
	WinderLevel_ShaftType("WinderLevel.ShaftType"),
	WinderLevel_CoreType("WinderLevel.CoreType"),
	WinderLevel_RewinderModusInfo("WinderLevel.RewinderModusInfo"),
	WinderLevel_EdgeStripInfo("WinderLevel.EdgeStripInfo"),
	WinderLevel_Diameter("WinderLevel.Diameter"),
	WinderLevel_Length("WinderLevel.Length"),
	WinderLevel_Pressure("WinderLevel.Pressure"),
	WinderLevel_Tension("WinderLevel.Tension"),
	WinderLevel_Vibration("WinderLevel.Vibration"),
	WinderLevel_Density("WinderLevel.Density"),
	WinderLevel_SamplingRate("WinderLevel.SamplingRate"),
	/**
	 * These strings have four dot-separated parts, while most entries have two.
	 */
	WinderLevel_Characteristic_Diameter_Tension("WinderLevel.Characteristic.Diameter.Tension"),
	WinderLevel_Characteristic_Speed_Tension("WinderLevel.Characteristic.Speed.Tension"),
	/**
	 * Outgoing coil strings are spelled OutGoingCoil with a capital G, while the constants use
	 * OutgoingCoil. Because matching is case-sensitive, the capital G is required.
	 */
	OutgoingCoil_Init("OutGoingCoil.Init"),
	OutgoingCoil_Quality("OutGoingCoil.Quality"),
	OutgoingCoil_SlitWidth("OutGoingCoil.SlitWidth"),
	OutgoingCoil_CoreLength("OutGoingCoil.CoreLength"),
	/**
	 * This type is deprecated,
	 */
	@Deprecated
	OutgoingCoil_IdCode("OutGoingCoil.IdCode"),
	/**
	 * This string uses the prefix OutgoingRoll instead, so fromMessage("OutGoingCoil.Weight")
	 * returns an empty Optional.
	 */
	OutgoingCoil_Weight("OutgoingRoll.Weight"),
	OutgoingCoil_Linx("OutGoingCoil.Linx"),
	OutgoingCoil_Diameter("OutGoingCoil.Diameter"),
	OutgoingCoil_Length("OutGoingCoil.Length"),
	OutgoingCoil_Pressure("OutGoingCoil.Pressure"),
	OutgoingCoil_Tension("OutGoingCoil.Tension"),
	OutgoingCoil_Vibration("OutGoingCoil.Vibration"),
	OutgoingCoil_Density("OutGoingCoil.Density"),
	Rewinder_DirectionMode("Rewinder.DirectionMode"),
	Unwinder_Speed("Unwinder.Speed"),
	Unwinder_Tension("Unwinder.Tension"),
	Unwinder_DirectionMode("Unwinder.DirectionMode"),
	Pallet_Weight("Pallet.Weight"),
	Pallet_TotalRollLength("Pallet.TotalRollLength"),
	OutgoingCoil_Position("OutGoingCoil.Position"),
	/**
	 * Machine_Vibration maps to Machine.VibrationLevel, while the 3D and per-axis variants keep
	 * their constant stems.
	 */
	Machine_Vibration("Machine.VibrationLevel"),
	Machine_Vibration3D("Machine.Vibration3D"),
	Machine_VibrationX("Machine.VibrationX"),
	Machine_VibrationY("Machine.VibrationY"),
	Machine_VibrationZ("Machine.VibrationZ"),
	/**
	 * From here most strings are single words, such as KeepAlive for Keep_Alive, mixed with some
	 * dotted ones.
	 */
	Keep_Alive("KeepAlive"),
	Organization("Organization"),
	Shopfloor("Shopfloor"),
	ProductionOrder("ProductionOrder"),
	/**
	 * This string is dotted (ProductionOrder.Status), whereas JobOrderStatus below has no dot;
	 * each spelling must be matched exactly.
	 */
	ProductionOrderStatus("ProductionOrder.Status"),
	/**
	 * The string is ProductionOrderRevoke, without the final d of the constant name.
	 */
	ProductionOrderRevoked("ProductionOrderRevoke"),
	ProductionOrderCanceled("ProductionOrderCanceled"),
	JobOrder("JobOrder"),
	JobOrderStatus("JobOrderStatus"),
	EntryRoll("EntryRoll"),
	EntryRollRequest("EntryRollRequest"),
	EntryRollAssign("EntryRoll.Assign"),
	HealthCheckRequest("HealthCheckRequest"),
	HealthCheckStatus("Machine.HealthCheckStatus"),
	/**
	 * Three print requests, one per label kind, followed by LabelPrintedData, whose string
	 * Label.LabelPrinted drops the Data suffix.
	 */
	PrintCoreLabelRequest("Label.PrintCoreLabelRequest"),
	PrintRollLabelRequest("Label.PrintRollLabelRequest"),
	PrintPalletLabelRequest("Label.PrintPalletLabelRequest"),
	LabelPrintedData("Label.LabelPrinted"),
	Alarm("Alarm"),
	Log("Log"),
	MaintenanceData("Maintenance.Data"),
	MaintenanceRequest("Maintenance.RequestData"),
	MachineOperation("Machine.Operation"),
	MethodRequest("MethodRequest"),
	LedStripViewPattern("LedStrip.ViewPattern"),
	HandlingJobOrder("Handling.JobOrder"),
	HandlingJobStatus("Handling.JobStatus"),
	HandlingResult("Handling.Result"),
	HandlingPallet("Handling.Pallet"),
	TaObject("TA.Object"),
	AdditionalId("AdditionalId"),
	/**
	 * The trailing comma before the semicolon is legal Java, so new constants can be appended
	 * after this one.
	 */
	LebbingLine("Lebbing.Line"),
	;

	private final String messageName;

	private MessageType(String messageName) {
		this.messageName = messageName;
	}

	public String getMessageName() {
		return messageName;
	}

	/**
	 * Copies values() and scans in declaration order with String.equals, returning the first match
	 * or an empty Optional. A null or unknown string yields an empty Optional, not an exception.
	 * For example, "Job.Start" returns Job_Start, while "Job_Start" and "job.start" return empty.
	 */
	public static Optional<MessageType> fromMessage(String typeFromMessage) {
		return Arrays.stream(MessageType.values())
				.filter(value -> value.messageName.equals(typeFromMessage))
				.findFirst();
	}

}
