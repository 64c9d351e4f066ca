package home

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.mivotix.solrorel.databinding.TvnsParamCellBinding
import com.mivotix.tvns.ui.home.ValueEditor

/** One parameter cell of the stimulator screen (tvns_param_cell): label, editor, minus and plus. */
class ParamCell(root: View) {
    private val binding = TvnsParamCellBinding.bind(root)
    val label: TextView = binding.paramCellTitle
    val editor: ValueEditor = binding.paramCellValue
    val minusButton: Button = binding.paramCellMinus
    val plusButton: Button = binding.paramCellPlus
}
