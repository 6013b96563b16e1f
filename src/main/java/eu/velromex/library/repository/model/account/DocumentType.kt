/*
 * Lists the document kinds a driver can upload and ties each one to a layout number and to string
 * resources for its title and description. The companion's from turns a number read from a layout
 * back into a kind, falling back to Unknown. The instance methods then give the localized texts
 * and the crop proportions for that kind. Nothing here holds state: all texts are read from the
 * Context passed in, so they follow its locale and resources.
 */
package eu.velromex.library.repository.model.account

import android.content.Context
import androidx.annotation.StringRes
import eu.velromex.library.R
import java.util.Locale

/**
 * Kinds of documents a driver uploads. The declaration order is the order of the documents list.
 * value is the number the upload buttons' documentType attribute gives in layouts; Unknown (-1)
 * stands for a missing or unknown number.
 */
enum class DocumentType(
    val value: Int,
    @param:StringRes private val titleRes: Int,
    @param:StringRes private val descriptionRes: Int
) {
    /**
     * value equals the ordinal from DriverPhoto through VehiclePhotoRight. from looks entries up
     * by value only, so values already used in layouts must stay the same when an entry is added
     * or moved.
     */
    DriverPhoto(0, R.string.document_type_driver_photo, R.string.document_type_driver_photo_description),
    PersonalId(1, R.string.document_type_personal_id, R.string.document_type_personal_id_description),
    DriverLicense(2, R.string.document_type_driver_license, R.string.document_type_driver_license_description),
    DriverCertification(3, R.string.document_type_driver_certification, R.string.document_type_driver_certification_description),
    DriverCertificationBack(4, R.string.document_type_driver_certification_back, R.string.document_type_driver_certification_back_description),
    EmployeeCertificate(5, R.string.document_type_employee_certificate, R.string.document_type_employee_certificate_description),
    CriminalRecord(6, R.string.document_type_criminal_record, R.string.document_type_criminal_record_description),
    PassengerTransportCertificateFront(7, R.string.document_type_passenger_transport_certificate_front, R.string.document_type_passenger_transport_certificate_front_description),
    PassengerTransportCertificateBack(8, R.string.document_type_passenger_transport_certificate_back, R.string.document_type_passenger_transport_certificate_back_description),
    TaxiBadge(9, R.string.document_type_taxi_badge, R.string.document_type_taxi_badge_description),
    VelroMexBadge(10, R.string.document_type_velromex_badge, R.string.document_type_velromex_badge_description),
    TaxiLicense(11, R.string.document_type_taxi_license, R.string.document_type_taxi_license_description),
    TransportLicense(12, R.string.document_type_transport_license, R.string.document_type_transport_license_description),
    TransportLicenseBack(13, R.string.document_type_transport_license_back, R.string.document_type_transport_license_back_description),
    DispatchLicense(14, R.string.document_type_dispatch_license, R.string.document_type_dispatch_license_description),
    DispatchLicenseBack(15, R.string.document_type_dispatch_license_back, R.string.document_type_dispatch_license_back_description),
    AlternativeTransportLicense(16, R.string.document_type_alternative_transport_license, R.string.document_type_alternative_transport_license_description),
    AlternativeTransportAuthorization(17, R.string.document_type_alternative_transport_authorization, R.string.document_type_alternative_transport_authorization_description),
    CompanyRegistrationCertificate(18, R.string.document_type_company_registration_certificate, R.string.document_type_company_registration_certificate_description),
    BankStatement(19, R.string.document_type_bank_statement, R.string.document_type_bank_statement_description),
    VehicleID(20, R.string.document_type_vehicle_id, R.string.document_type_vehicle_id_description),
    VehicleInspection(21, R.string.document_type_vehicle_inspection, R.string.document_type_vehicle_inspection_description),
    VehicleInsurance(22, R.string.document_type_vehicle_insurance, R.string.document_type_vehicle_insurance_description),
    PassengerAndBaggageInsurance(23, R.string.document_type_passenger_and_baggage_insurance, R.string.document_type_passenger_and_baggage_insurance_description),
    VehiclePhoto(24, R.string.document_type_vehicle_photo, R.string.document_type_vehicle_photo_description),
    VehiclePhotoFront(25, R.string.document_type_vehicle_photo_front, R.string.document_type_vehicle_photo_front_description),
    VehiclePhotoBack(26, R.string.document_type_vehicle_photo_back, R.string.document_type_vehicle_photo_back_description),
    VehiclePhotoLeft(27, R.string.document_type_vehicle_photo_left, R.string.document_type_vehicle_photo_left_description),
    VehiclePhotoRight(28, R.string.document_type_vehicle_photo_right, R.string.document_type_vehicle_photo_right_description),
    /**
     * Last in declaration order, with ordinal 29 but value -1; DocumentModel also uses it as its
     * default type.
     */
    Unknown(-1, R.string.document_type_unknown, R.string.document_type_unknown_description);

    /**
     * Title of an upload tile. The same title is used for both service types.
     */
    fun localizedText(context: Context, serviceType: DriverServiceType?): String = context.getString(titleRes)

    /**
     * Title in the documents list, in upper case when asked.
     */
    fun localizedText(context: Context, uppercase: Boolean): String =
        context.getString(titleRes).let { if (uppercase) it.uppercase(Locale.getDefault()) else it }

    /**
     * Read from the kind's own description resource; Unknown has a description of its own too.
     */
    fun localizedDescription(context: Context): String = context.getString(descriptionRes)

    /**
     * Crop proportions (width to height) for a picture of this document: square for the driver's
     * photo, 4:3 for vehicle photos, 3:2 for card and paper documents.
     */
    fun aspectRatio(): Pair<Int, Int> = when (this) {
        DriverPhoto -> 1 to 1
        // The five vehicle photo kinds share 4:3; Unknown falls into the 3:2 branch with every
        // other kind.
        VehiclePhoto, VehiclePhotoFront, VehiclePhotoBack, VehiclePhotoLeft, VehiclePhotoRight -> 4 to 3
        else -> 3 to 2
    }

    /**
     * from scans the 30 entries in declaration order; values are distinct, so at most one matches.
     * from(24) gives VehiclePhoto, from(99) gives Unknown, and from(-1) gives Unknown by matching
     * its value.
     */
    companion object {
        /**
         * The type with this value, or Unknown.
         */
        @JvmStatic
        fun from(value: Int): DocumentType = entries.firstOrNull { it.value == value } ?: Unknown
    }
}
